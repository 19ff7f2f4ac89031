package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

// The :nippy method of write-obj: (fn [_ value] (nippy/freeze value)).
public final class core$fn__7485 extends AFunction {
  public static final Var freezeVar = RT.var("taoensso.nippy", "freeze");

  public Object invoke(Object rwMethod, Object value) {
    // The byte array returned here is what insert and insert-or-update store in the value column.
    return freezeVar.invoke(value);
  }
}
