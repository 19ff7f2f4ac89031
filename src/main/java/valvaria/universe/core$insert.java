package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

// [k v conn table-name rw-method]: inserts the row k unless the key is there already; returns the
// number of rows inserted.
public final class core$insert extends AFunction {
  public static final Var writeObjVar = RT.var("valvaria.universe.core", "write-obj");

  public Object invoke(Object k, Object v, Object conn, Object tableName, Object rwMethod) {
    // DO NOTHING keeps an existing row's value, so make never overwrites a row. The count is then
    // 0.
    String sql = "INSERT INTO " + tableName + " (key, value) VALUES (?, ?) ON CONFLICT (key) DO NOTHING";
    try (PreparedStatement statement = ((Connection) conn).prepareStatement(sql)) {
      statement.setString(1, (String) k);
      statement.setBytes(2, (byte[]) writeObjVar.invoke(rwMethod, v));
      // The int from executeUpdate is widened to long.
      return (long) statement.executeUpdate();
    } catch (SQLException e) {
      throw Util.sneakyThrow(e);
    }
  }
}
