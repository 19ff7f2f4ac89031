/*
 * Reads and locks one universe row on the given connection and decodes the stored bytes through
 * read-obj, using the universe's rw-method.
 */
package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

// [obj tx]: locks the universe's row on tx and reads its value back, or nil when there is no row.
public final class core$select_for_update extends AFunction {
  public static final Var readObjVar = RT.var("valvaria.universe.core", "read-obj");
  public static final Keyword tableNameKey = RT.keyword(null, "table-name");
  public static final Keyword keyKey = RT.keyword(null, "key");
  public static final Keyword rwMethodKey = RT.keyword(null, "rw-method");

  public Object invoke(Object obj, Object tx) {
    // FOR UPDATE holds the row lock until the connection's transaction ends. This lets update-key
    // read, change and write the row with no other writer in between.
    String sql = "SELECT value FROM " + tableNameKey.invoke(obj) + " WHERE key = ? FOR UPDATE";
    try (PreparedStatement statement = ((Connection) tx).prepareStatement(sql)) {
      statement.setString(1, (String) keyKey.invoke(obj));
      try (ResultSet rows = statement.executeQuery()) {
        // When no row matches, the result is nil, so a deleted row reads as a nil value.
        return rows.next() ? readObjVar.invoke(rwMethodKey.invoke(obj), rows.getBytes(1)) : null;
      }
    } catch (SQLException e) {
      throw Util.sneakyThrow(e);
    }
  }
}
