/*
 * Creates and registers a Universe. It builds the description map with a new client id, seeds the
 * row with insert, reads the stored value back and records the universe in multiverse under its
 * key.
 */
package valvaria.universe;

import clojure.lang.IAtom;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;
import valvaria.universe.core.Universe;

import java.util.UUID;

// [& args], called as (make conn table-name key value) or with rw-method (default :nippy) fifth:
// the universe of that row, inserted with value unless it is there, holding the stored value.
public final class core$make extends RestFn {
  public static final Var insertVar = RT.var("valvaria.universe.core", "insert");
  public static final Var selectForUpdateVar = RT.var("valvaria.universe.core", "select-for-update");
  public static final Var multiverseVar = RT.var("valvaria.universe.core", "multiverse");
  public static final Var assocVar = RT.var("clojure.core", "assoc");
  public static final Keyword nippyKeyword = RT.keyword(null, "nippy");

  public int getRequiredArity() {
    return 0;
  }

  public Object doInvoke(Object args) {
    Object conn = RT.nth(args, 0);
    Object tableName = RT.nth(args, 1);
    Object key = RT.nth(args, 2);
    // With four arguments, nth's default supplies :nippy; a fifth argument picks another
    // write-obj/read-obj method.
    Object rwMethod = RT.nth(args, 4, nippyKeyword);
    // A random client id for each universe lets notify-universe tell this universe's own notices
    // from those of others.
    IPersistentMap obj = RT.map(RT.keyword(null, "conn"), conn, RT.keyword(null, "table-name"), tableName,
        RT.keyword(null, "key"), key, RT.keyword(null, "rw-method"), rwMethod,
        RT.keyword(null, "client-id"), UUID.randomUUID().toString());
    // insert does nothing when the key already exists, so an existing row keeps its stored value
    // and the given value is ignored.
    insertVar.invoke(key, RT.nth(args, 3), conn, tableName, rwMethod);
    Universe universe = new Universe(obj, selectForUpdateVar.invoke(obj, conn));
    ((IAtom) multiverseVar.deref()).swap(assocVar, key, universe);
    // A second make for the same key replaces the earlier universe in multiverse.
    return universe;
  }
}
