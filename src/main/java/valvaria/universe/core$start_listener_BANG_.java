package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;
import org.postgresql.PGConnection;
import org.postgresql.PGNotification;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.sql.DataSource;

// [data-source]: listens on the channel universe on a connection of its own and starts a daemon
// thread that hands each notice to notify-universe as [client-id key]; returns the thread.
public final class core$start_listener_BANG_ extends AFunction {
  public static final Var notifyUniverseVar = RT.var("valvaria.universe.core", "notify-universe");
  public static final Var loggerVar = RT.var("valvaria.universe.core", "logger");

  public Object invoke(Object dataSource) {
    final Connection conn;
    try {
      // The thread keeps this connection for its whole life, because LISTEN delivers only to the
      // session that ran it.
      conn = ((DataSource) dataSource).getConnection();
      try (Statement statement = conn.createStatement()) {
        statement.execute("LISTEN universe");
      }
    } catch (SQLException e) {
      throw Util.sneakyThrow(e);
    }
    Thread thread = new Thread(new AFunction() {
      public Object invoke() {
        try {
          PGConnection pgConn = conn.unwrap(PGConnection.class);
          while (true) {
            // Blocks until a notice arrives; null when the wait ended without one.
            PGNotification[] notices = pgConn.getNotifications(0);
            if (notices == null)
              continue;
            for (PGNotification notice : notices) {
              String payload = notice.getParameter();
              // The payload is split at the first colon: client-id before it, and everything after
              // it as the key.
              int colon = payload.indexOf(':');
              notifyUniverseVar.invoke(
                  Tuple.create(payload.substring(0, colon), payload.substring(colon + 1)));
            }
          }
        } catch (Throwable t) {
          ((Logger) loggerVar.deref()).log(Level.SEVERE, "The universe listener stopped", t);
          return null;
        }
      }
    });
    // A daemon thread never keeps the JVM from exiting.
    thread.setDaemon(true);
    thread.start();
    return thread;
  }
}
