package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

// [this obj new-val]: update-key with new-val as the new value.
public final class core$set_key extends AFunction {
  public static final Var updateKeyVar = RT.var("valvaria.universe.core", "update-key");
  public static final Var constantlyVar = RT.var("clojure.core", "constantly");

  public Object invoke(Object self, Object obj, Object newVal) {
    // constantly ignores the old value, yet the row is still locked and read, so the watches get
    // the true old value.
    return updateKeyVar.invoke(self, obj, constantlyVar.invoke(newVal));
  }
}
