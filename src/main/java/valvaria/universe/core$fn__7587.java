package valvaria.universe;

import clojure.lang.AFunction;

// A top-level form of the namespace that no job needs: it does nothing and returns nil.
public final class core$fn__7587 extends AFunction {
  /**
   * It takes no arguments and does nothing but return nil.
   */
  public Object invoke() {
    return null;
  }
}
