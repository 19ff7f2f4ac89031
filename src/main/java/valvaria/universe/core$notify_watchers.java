package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.ARef;

// [this old new]: calls each of the universe's watches as (f key this old new).
public final class core$notify_watchers extends AFunction {
  public Object invoke(Object self, Object oldValue, Object newValue) {
    ((ARef) self).notifyWatches(oldValue, newValue);
    return null;
  }
}
