/*
 * Builds a new TTLCache from an ordinary map. Every value is wrapped with one timestamp taken
 * once, so all the seeded entries expire at the same moment.
 */
package valvaria.universe;

import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Tuple;
import valvaria.universe.cache.TTLCache;

import java.util.Map;

// [& args], called as (ttl base ttl-ms): a TTLCache holding each entry of base, stamped now.
public final class cache$ttl extends RestFn {
   public int getRequiredArity() {
      return 0;
   }

   public Object doInvoke(Object args) {
      Object base = RT.nth(args, 0);
      long now = System.currentTimeMillis();
      IPersistentMap cache = PersistentHashMap.EMPTY;
      // An empty or nil base gives an empty cache.
      for (ISeq s = RT.seq(base); s != null; s = s.next()) {
         Map.Entry e = (Map.Entry) s.first();
         cache = cache.assoc(e.getKey(), Tuple.create(e.getValue(), now));
      }
      // ttl-ms is cast to long; for example, 60000 keeps entries alive for one minute.
      return new TTLCache(cache, RT.longCast(RT.nth(args, 1)));
   }
}
