package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.RT;

import java.util.Map;

// [cache ttl-ms]: the entries map without the entries that are ttl-ms or more milliseconds old.
public final class cache$evict_by_ttl extends AFunction {
   public Object invoke(Object cache, Object ttlMs) {
      // The clock is read once, so every entry is judged against the same now.
      long now = System.currentTimeMillis();
      IPersistentMap live = (IPersistentMap) cache;
      for (ISeq s = RT.seq(cache); s != null; s = s.next()) {
         Map.Entry e = (Map.Entry) s.first();
         // An age equal to ttl-ms counts as expired: stored at 1000 with ttl 500, it is gone at
         // 1500.
         if (now - RT.longCast(RT.nth(e.getValue(), 1)) >= RT.longCast(ttlMs))
            live = live.without(e.getKey());
      }
      return live;
   }
}
