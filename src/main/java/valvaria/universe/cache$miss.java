package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Tuple;
import clojure.lang.Var;
import valvaria.universe.cache.TTLCache;

// [c k v]: the cache with its expired entries evicted and k holding v, stamped now.
public final class cache$miss extends AFunction {
   public static final Var evictByTtlVar = RT.var("valvaria.universe.cache", "evict-by-ttl");

   public Object invoke(Object c, Object k, Object v) {
      TTLCache ttlCache = (TTLCache) c;
      // Evicting before the assoc drops an expired entry under k, which is then replaced. The
      // fresh stamp is never tested.
      IPersistentMap live = (IPersistentMap) evictByTtlVar.invoke(ttlCache.cache, ttlCache.ttlMs);
      return new TTLCache(
         live.assoc(k, Tuple.create(v, System.currentTimeMillis())), ttlCache.ttlMs);
   }
}
