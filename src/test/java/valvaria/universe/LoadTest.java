/*
 * Checks that loading the core_2 class brings up the valvaria.universe.core namespace with its
 * expected vars, that namespace's write-obj and read-obj round-trip a value under :nippy, and that
 * a user-added write-obj method still works after the namespace is reloaded. Each test loads the
 * class itself, so either can run alone.
 */
package valvaria.universe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;
import org.junit.Test;

public class LoadTest {
  static final String NS = "valvaria.universe.core";

  @Test
  public void loadingCore2LoadsAndRegistersTheNamespace() throws Exception {
    Class.forName("valvaria.universe.core_2");
    // Passing the name as the assertion message makes a failure report which var is unbound.
    for (String name : new String[] {"make", "rm", "ls", "start-listener!", "with-transaction", "update-key"})
      assertTrue(name, RT.var(NS, name).isBound());
    assertTrue(RT.var(NS, "with-transaction").isMacro());
    // The *loaded-libs* var holds a Ref that wraps the set of loaded namespace symbols, so two
    // derefs are needed to reach the set.
    IPersistentSet loaded = (IPersistentSet) ((clojure.lang.Ref) RT.var("clojure.core", "*loaded-libs*").deref()).deref();
    assertTrue(loaded.contains(Symbol.intern(NS)));
  }

  @Test
  public void nippyRoundTripsAndUserMethodsSurviveAReload() throws Exception {
    Class.forName("valvaria.universe.core_2");
    // The map mixes a keyword key, a long, a string and a double, so the round trip is checked
    // across several value types by Clojure equality.
    Object value = RT.map(RT.keyword(null, "a"), RT.vector(1L, "two", 3.0));
    Var write = RT.var(NS, "write-obj"), read = RT.var(NS, "read-obj");
    assertEquals(value, read.invoke(RT.keyword(null, "nippy"), write.invoke(RT.keyword(null, "nippy"), value)));

    IFn eval = RT.var("clojure.core", "eval"), readString = RT.var("clojure.core", "read-string");
    eval.invoke(readString.invoke("(defmethod valvaria.universe.core/write-obj :text [_ v] (.getBytes (pr-str v) \"UTF-8\"))"));
    // The reload re-evaluates the namespace; the assertion below passes only if the :text method
    // defined above still dispatches afterwards, giving pr-str of {:a 1} as the bytes of "{:a 1}".
    eval.invoke(readString.invoke("(require 'valvaria.universe.core :reload)"));
    assertArrayEquals("{:a 1}".getBytes("UTF-8"),
        (byte[]) write.invoke(RT.keyword(null, "text"), RT.map(RT.keyword(null, "a"), 1L)));
  }
}
