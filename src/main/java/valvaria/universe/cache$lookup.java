package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;
import valvaria.universe.cache.TTLCache;

// [c k] / [c k not-found]: the live value under k, else nil or not-found.
public final class cache$lookup extends AFunction {
   public static final Var hasVar = RT.var("valvaria.universe.cache", "has?");

   public Object invoke(Object c, Object k) {
      return invoke(c, k, null);
   }

   public Object invoke(Object c, Object k, Object notFound) {
      // has? is checked first, so an expired entry gives not-found. Index 0 of the entry vector is
      // the value.
      return RT.booleanCast(hasVar.invoke(c, k))
         ? RT.nth(((TTLCache) c).cache.valAt(k), 0)
         : notFound;
   }
}
