/*
 * Exercises the core namespace against a live PostgreSQL database: listing keys, the
 * with-transaction macro, the universe reference with swap!, reset!, watches and removal, and one
 * client's change reaching another through start-listener!. Each test recreates its own table with
 * a text key and a bytea value. The two static connections are opened once, after the namespace
 * class is loaded, so conn2 can act as a separate client of the same table.
 */
package valvaria.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import clojure.lang.AFn;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.IRef;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.BeforeClass;
import org.junit.Test;
import org.postgresql.ds.PGSimpleDataSource;

public class UniverseTest {
  static final String URL = System.getenv().getOrDefault("UNIVERSE_JDBC_URL",
      "jdbc:postgresql://localhost:5432/test?user=postgres");
  static Connection conn, conn2;

  @BeforeClass
  public static void connect() throws Exception {
    Class.forName("valvaria.universe.core_2");
    conn = DriverManager.getConnection(URL);
    conn2 = DriverManager.getConnection(URL);
  }

  /**
   * Returns the Var itself; invoking a Var calls its current root function.
   */
  static IFn fn(String name) {
    return RT.var("valvaria.universe.core", name);
  }

  /**
   * Dropping before creating lets each test start from an empty table whatever an earlier run left
   * behind.
   */
  static void createTable(String name) throws Exception {
    try (Statement statement = conn.createStatement()) {
      statement.execute("DROP TABLE IF EXISTS " + name);
      statement.execute("CREATE TABLE " + name + " (key text PRIMARY KEY, value bytea)");
    }
  }

  /**
   * Records each change as an [old new] pair; a copy-on-write list is used because watches may
   * fire on a thread other than the test's.
   */
  static List<Object> watch(Object universe) {
    List<Object> seen = new CopyOnWriteArrayList<>();
    ((IRef) universe).addWatch("w", new AFn() {
      public Object invoke(Object key, Object ref, Object oldValue, Object newValue) {
        return seen.add(RT.vector(oldValue, newValue));
      }
    });
    return seen;
  }

  /**
   * Polls up to 100 times at 50 ms, about five seconds, and returns quietly on timeout, leaving
   * the following assertions to fail.
   */
  static void awaitSize(List<Object> seen, int size) throws InterruptedException {
    for (int i = 0; i < 100 && seen.size() < size; i++)
      Thread.sleep(50);
  }

  @Test
  public void lsListsKeysInOrder() throws Exception {
    createTable("ls_test");
    // Keys are inserted as b, c, a so that the sorted result shows ls orders them rather than
    // echoing insertion order.
    for (String key : new String[] {"b", "c", "a"})
      fn("insert").invoke(key, 1L, conn, "ls_test", RT.keyword(null, "nippy"));
    assertEquals(RT.vector("a", "b", "c"), fn("ls").invoke(conn, "ls_test"));
  }

  @Test
  public void withTransactionCommitsOrRollsBack() throws Exception {
    createTable("tx_test");
    // A macro cannot be invoked from Java, so it is wrapped in a function compiled through eval
    // that runs body with the transaction handle.
    IFn inTransaction = (IFn) RT.var("clojure.core", "eval").invoke(RT.var("clojure.core", "read-string").invoke(
        "(fn [conn body] (valvaria.universe.core/with-transaction [tx conn] (body tx)))"));
    IFn insertAndThrow = new AFn() {
      public Object invoke(Object tx) {
        fn("insert").invoke("kept", 1L, tx, "tx_test", RT.keyword(null, "nippy"));
        throw new IllegalStateException("boom");
      }
    };
    // The body inserts and then throws; the original exception must surface, the insert must be
    // rolled back, and auto-commit must be on again.
    try {
      inTransaction.invoke(conn, insertAndThrow);
      fail();
    } catch (IllegalStateException e) {
      assertEquals("boom", e.getMessage());
    }
    assertEquals(PersistentVector.EMPTY, fn("ls").invoke(conn, "tx_test"));
    assertTrue(conn.getAutoCommit());
    IFn insert = new AFn() {
      public Object invoke(Object tx) {
        return fn("insert").invoke("kept", 1L, tx, "tx_test", RT.keyword(null, "nippy"));
      }
    };
    // with-transaction returns the body's result, here the value insert returns.
    assertEquals(1L, inTransaction.invoke(conn, insert));
    assertEquals(RT.vector("kept"), fn("ls").invoke(conn, "tx_test"));
    assertTrue(conn.getAutoCommit());
  }

  @Test
  public void universeStoresSwapsResetsWatchesAndIsRemoved() throws Exception {
    createTable("universe_test");
    Object u = fn("make").invoke(conn, "universe_test", "counter", 0L);
    assertEquals(0L, ((IDeref) u).deref());
    List<Object> seen = watch(u);
    assertEquals(5L, RT.var("clojure.core", "swap!").invoke(u, RT.var("clojure.core", "+"), 5L));
    assertEquals(42L, RT.var("clojure.core", "reset!").invoke(u, 42L));
    // Both updates reach the watch in order: 0 to 5 from swap!, then 5 to 42 from reset!.
    assertEquals(RT.vector(RT.vector(0L, 5L), RT.vector(5L, 42L)), PersistentVector.create(seen));
    // A throwing swap function must leave the stored value at 42.
    try {
      RT.var("clojure.core", "swap!").invoke(u, new AFn() {
        public Object invoke(Object old) {
          throw new IllegalStateException("boom");
        }
      });
      fail();
    } catch (IllegalStateException e) {
      assertEquals(42L, ((IDeref) u).deref());
    }
    // Making the same key again on the other connection with initial value 0 yields 42, so an
    // existing stored value takes precedence over the initial one.
    Object again = fn("make").invoke(conn2, "universe_test", "counter", 0L);
    assertEquals(42L, ((IDeref) again).deref());
    fn("rm").invoke(u);
    assertEquals(PersistentVector.EMPTY, fn("ls").invoke(conn, "universe_test"));
  }

  @Test
  public void anotherClientsChangeReachesTheUniverse() throws Exception {
    createTable("listener_test");
    // The listener is given a data source rather than either test connection.
    PGSimpleDataSource dataSource = new PGSimpleDataSource();
    dataSource.setURL(URL);
    fn("start-listener!").invoke(dataSource);
    IFn swap = RT.var("clojure.core", "swap!"), inc = RT.var("clojure.core", "inc");
    Object first = fn("make").invoke(conn, "listener_test", "shared", 1L);
    Object second = fn("make").invoke(conn2, "listener_test", "shared", 1L);
    List<Object> seen = watch(second);
    // first and second share no object, so second changes only through the listener, which is
    // asynchronous; hence the wait.
    swap.invoke(first, inc);
    awaitSize(seen, 1);
    assertEquals(2L, ((IDeref) second).deref());
    // The local swap on second also fires its watch, so three pairs are expected: 1 to 2 from
    // first, 2 to 3 locally, 3 to 4 from first.
    swap.invoke(second, inc);
    swap.invoke(first, inc);
    awaitSize(seen, 3);
    assertEquals(4L, ((IDeref) second).deref());
    assertEquals(RT.vector(RT.vector(1L, 2L), RT.vector(2L, 3L), RT.vector(3L, 4L)), PersistentVector.create(seen));
  }
}
