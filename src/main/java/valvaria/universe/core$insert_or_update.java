/*
 * Upserts a universe's serialized value and sends a PostgreSQL notification on the caller's
 * connection. When update-key runs it, the write and the notice commit or roll back together.
 */
package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

// [obj value tx]: writes value under the universe's key on tx, then announces the change on the
// channel universe as <client-id>:<key>; the notice goes out when tx commits.
public final class core$insert_or_update extends AFunction {
  public static final Var writeObjVar = RT.var("valvaria.universe.core", "write-obj");
  public static final Keyword tableNameKey = RT.keyword(null, "table-name");
  public static final Keyword keyKey = RT.keyword(null, "key");
  public static final Keyword rwMethodKey = RT.keyword(null, "rw-method");
  public static final Keyword clientIdKey = RT.keyword(null, "client-id");

  public Object invoke(Object obj, Object value, Object tx) {
    Connection conn = (Connection) tx;
    String key = (String) keyKey.invoke(obj);
    // When the key already exists, DO UPDATE replaces the stored bytes; otherwise a new row is
    // inserted.
    String sql = "INSERT INTO " + tableNameKey.invoke(obj) + " (key, value) VALUES (?, ?)"
        + " ON CONFLICT (key) DO UPDATE SET value = EXCLUDED.value";
    try (PreparedStatement upsert = conn.prepareStatement(sql);
         PreparedStatement notify = conn.prepareStatement("SELECT pg_notify('universe', ?)")) {
      upsert.setString(1, key);
      // write-obj dispatches on the universe's rw-method; for example, :nippy freezes the value to
      // bytes. A method that returns no byte array fails the cast.
      upsert.setBytes(2, (byte[]) writeObjVar.invoke(rwMethodKey.invoke(obj), value));
      upsert.executeUpdate();
      // The payload is the client id, a colon, then the key. The listener splits it at the first
      // colon, and notify-universe ignores notices that carry this universe's own client id.
      notify.setString(1, clientIdKey.invoke(obj) + ":" + key);
      notify.execute();
      return null;
    } catch (SQLException e) {
      throw Util.sneakyThrow(e);
    }
  }
}
