package valvaria.universe;

import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Util;
import clojure.lang.Var;
import valvaria.universe.core.Universe;

import java.sql.Connection;
import java.sql.SQLException;

// [this obj f & args]: in one transaction, locks and reads the stored value, writes (apply f old
// args) and commits; then the universe takes the new value and its watches are told. On a throw
// the transaction rolls back and the universe keeps its value.
public final class core$update_key extends RestFn {
  public static final Var selectForUpdateVar = RT.var("valvaria.universe.core", "select-for-update");
  public static final Var insertOrUpdateVar = RT.var("valvaria.universe.core", "insert-or-update");
  public static final Var notifyWatchersVar = RT.var("valvaria.universe.core", "notify-watchers");
  public static final Var applyVar = RT.var("clojure.core", "apply");
  public static final Keyword connKey = RT.keyword(null, "conn");

  public int getRequiredArity() {
    return 3;
  }

  public Object doInvoke(Object self, Object obj, Object f, Object args) {
    Connection conn = (Connection) connKey.invoke(obj);
    Object oldValue, newValue;
    try {
      // With auto-commit off, the lock, the write and the notice form one transaction. finally
      // turns auto-commit back on, even after a failed commit.
      conn.setAutoCommit(false);
      try {
        // A missing row reads as nil, and the upsert below creates it.
        oldValue = selectForUpdateVar.invoke(obj, conn);
        // f runs while the row lock is held, so other writers of this key wait for it.
        newValue = applyVar.invoke(f, oldValue, args);
        insertOrUpdateVar.invoke(obj, newValue, conn);
        conn.commit();
      } catch (Throwable t) {
        // The rollback also releases the row lock and drops the pending notice.
        conn.rollback();
        throw t;
      } finally {
        conn.setAutoCommit(true);
      }
    } catch (Throwable t) {
      throw Util.sneakyThrow(t);
    }
    ((Universe) self).value = newValue;
    notifyWatchersVar.invoke(self, oldValue, newValue);
    return newValue;
  }
}
