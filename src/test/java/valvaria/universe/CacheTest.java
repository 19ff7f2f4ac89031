/*
 * Exercises the TTL cache functions through their vars. It checks that fresh entries are found,
 * that expired ones vanish, and that earlier cache values stay unchanged.
 */
package valvaria.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import org.junit.Test;
import valvaria.universe.cache.TTLCache;

public class CacheTest {
  static IFn fn(String name) throws Exception {
    // Class.forName initializes the named class before the var is looked up.
    Class.forName("valvaria.universe.cache_2");
    return RT.var("valvaria.universe.cache", name);
  }

  @Test
  public void cacheHoldsLiveEntriesAndDropsExpiredOnes() throws Exception {
    Keyword a = RT.keyword(null, "a"), b = RT.keyword(null, "b");
    TTLCache empty = (TTLCache) fn("ttl").invoke(PersistentArrayMap.EMPTY, 60000L);
    TTLCache withA = (TTLCache) fn("miss").invoke(empty, a, 1L);
    assertEquals(1L, fn("lookup").invoke(withA, a));
    // miss returned a new cache, so the empty one still holds nothing.
    assertEquals(0, empty.cache.count());
    assertEquals(true, fn("has?").invoke(fn("ttl").invoke(RT.map(b, 2L), 60000L), b));
    assertFalse(((TTLCache) fn("evict").invoke(withA, a)).cache.containsKey(a));
    assertTrue(withA.cache.containsKey(a));

    // A 1 ms ttl followed by a 10 ms sleep makes b at least 10 ms old, past its ttl, so every
    // check below sees b as expired.
    TTLCache shortLived = (TTLCache) fn("ttl").invoke(RT.map(b, 2L), 1L);
    Thread.sleep(10);
    assertEquals(false, fn("has?").invoke(shortLived, b));
    assertNull(fn("lookup").invoke(shortLived, b));
    assertEquals("gone", fn("lookup").invoke(shortLived, b, "gone"));
    assertFalse(((TTLCache) fn("hit").invoke(shortLived, b)).cache.containsKey(b));
    TTLCache missed = (TTLCache) fn("miss").invoke(shortLived, a, 1L);
    assertFalse(missed.cache.containsKey(b));
    assertTrue(missed.cache.containsKey(a));
    // hit and miss built new maps, so the original shortLived cache still holds b.
    assertTrue(shortLived.cache.containsKey(b));
  }
}
