package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Var;
import valvaria.universe.cache.TTLCache;

// [c k]: the cache with its expired entries evicted; a hit does not extend the life of k.
public final class cache$hit extends AFunction {
   public static final Var evictByTtlVar = RT.var("valvaria.universe.cache", "evict-by-ttl");

   public Object invoke(Object c, Object k) {
      TTLCache ttlCache = (TTLCache) c;
      // k is not restamped: an entry stored at 0 with ttl 100 expires at 100 however often it is
      // hit.
      return new TTLCache(
         (IPersistentMap) evictByTtlVar.invoke(ttlCache.cache, ttlCache.ttlMs), ttlCache.ttlMs);
   }
}
