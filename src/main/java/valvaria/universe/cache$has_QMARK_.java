package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.RT;
import valvaria.universe.cache.TTLCache;

// [c k]: whether k holds a value younger than the cache's ttl-ms.
public final class cache$has_QMARK_ extends AFunction {
   public Object invoke(Object c, Object k) {
      TTLCache ttlCache = (TTLCache) c;
      Object entry = ttlCache.cache.valAt(k);
      // A missing key gives false. An age equal to ttl-ms is expired here, as in evict-by-ttl.
      return entry != null
         && System.currentTimeMillis() - RT.longCast(RT.nth(entry, 1)) < ttlCache.ttlMs;
   }
}
