package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.Namespace;
import clojure.lang.RT;
import valvaria.universe.core.Universe;

// The type definition's step at load: imports Universe into the namespace being loaded.
public final class core$fn__7590 extends AFunction {
  public Object invoke() {
    // After this, code in the current namespace can name Universe without qualifying it.
    return ((Namespace) RT.CURRENT_NS.deref()).importClass(Universe.class);
  }
}
