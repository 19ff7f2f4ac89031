package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.Namespace;
import clojure.lang.RT;
import valvaria.universe.cache.TTLCache;

// The type definition's step at load: imports TTLCache into the namespace being loaded.
public final class cache$fn__7635 extends AFunction {
   public Object invoke() {
      // After this, code in the current namespace can name TTLCache without qualifying it.
      return ((Namespace) RT.CURRENT_NS.deref()).importClass(TTLCache.class);
   }
}
