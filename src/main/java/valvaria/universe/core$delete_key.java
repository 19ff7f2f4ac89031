/*
 * Removes a universe from its table and from the in-process multiverse map. It uses the
 * connection, table name and key held in the universe's description map.
 */
package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.IAtom;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

// [obj]: deletes the universe's row and removes its key from multiverse.
public final class core$delete_key extends AFunction {
  public static final Var multiverseVar = RT.var("valvaria.universe.core", "multiverse");
  public static final Var dissocVar = RT.var("clojure.core", "dissoc");
  public static final Keyword connKey = RT.keyword(null, "conn");
  public static final Keyword tableNameKey = RT.keyword(null, "table-name");
  public static final Keyword keyKey = RT.keyword(null, "key");

  public Object invoke(Object obj) {
    Object key = keyKey.invoke(obj);
    // The table name is pasted into the SQL, while the key is bound as a parameter, so the key
    // must be a String or the cast fails.
    String sql = "DELETE FROM " + tableNameKey.invoke(obj) + " WHERE key = ?";
    try (PreparedStatement statement = ((Connection) connKey.invoke(obj)).prepareStatement(sql)) {
      statement.setString(1, (String) key);
      statement.executeUpdate();
    } catch (SQLException e) {
      // The SQLException is rethrown unchecked, so the multiverse entry stays when the delete
      // fails.
      throw Util.sneakyThrow(e);
    }
    // Returns the new multiverse map; dissoc of an absent key leaves the map unchanged.
    return ((IAtom) multiverseVar.deref()).swap(dissocVar, key);
  }
}
