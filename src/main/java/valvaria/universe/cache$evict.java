/*
 * Returns a new TTLCache that drops key k and keeps the same ttlMs; the original cache is not
 * changed.
 */
package valvaria.universe;

import clojure.lang.AFunction;
import valvaria.universe.cache.TTLCache;

// [c k]: the cache without k.
public final class cache$evict extends AFunction {
   public Object invoke(Object c, Object k) {
      TTLCache ttlCache = (TTLCache) c;
      return new TTLCache(ttlCache.cache.without(k), ttlCache.ttlMs);
   }
}
