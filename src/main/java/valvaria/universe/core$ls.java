/*
 * Lists every key in a universe table by running a plain query and collecting the rows into a
 * persistent vector.
 */
package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.PersistentVector;
import clojure.lang.Util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

// [conn table-name]: the keys of the table, as a vector of strings in key order.
public final class core$ls extends AFunction {
  public Object invoke(Object conn, Object tableName) {
    List<String> keys = new ArrayList<>();
    try (Statement statement = ((Connection) conn).createStatement();
         ResultSet rows = statement.executeQuery("SELECT key FROM " + tableName + " ORDER BY key")) {
      // An empty table gives an empty vector, and the database's ORDER BY decides the order of the
      // keys.
      while (rows.next())
        keys.add(rows.getString(1));
    } catch (SQLException e) {
      // Failures are rethrown unchecked after the statement and result set close.
      throw Util.sneakyThrow(e);
    }
    return PersistentVector.create(keys);
  }
}
