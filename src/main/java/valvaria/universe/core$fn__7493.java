package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

// The :nippy method of read-obj: (fn [_ bytes] (nippy/thaw bytes)).
public final class core$fn__7493 extends AFunction {
  public static final Var thawVar = RT.var("taoensso.nippy", "thaw");

  public Object invoke(Object rwMethod, Object bytes) {
    // bytes are the value column read by select-for-update, as written by the :nippy write-obj
    // method.
    return thawVar.invoke(bytes);
  }
}
