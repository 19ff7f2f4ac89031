package valvaria.universe.cache;

import clojure.lang.IPersistentMap;
import clojure.lang.IType;

// The TTL cache: an immutable value. cache maps each key to the vector [value stored-at-ms]; an
// entry lives while it is younger than ttlMs milliseconds.
public final class TTLCache implements IType {
   public final IPersistentMap cache;
   /**
    * This is fixed per cache: every function that derives a new cache passes it on unchanged.
    */
   public final long ttlMs;

   public TTLCache(IPersistentMap cache, long ttlMs) {
      this.cache = cache;
      this.ttlMs = ttlMs;
   }
}
