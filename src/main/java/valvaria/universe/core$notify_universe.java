package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import valvaria.universe.core.Universe;

import java.util.logging.Logger;

// [[client-id key]]: another client changed key; the universe that multiverse holds under it
// reads the stored value, takes it and tells its watches. Its own changes are in its value already.
public final class core$notify_universe extends AFunction {
  public static final Var multiverseVar = RT.var("valvaria.universe.core", "multiverse");
  public static final Var selectForUpdateVar = RT.var("valvaria.universe.core", "select-for-update");
  public static final Var notifyWatchersVar = RT.var("valvaria.universe.core", "notify-watchers");
  public static final Var loggerVar = RT.var("valvaria.universe.core", "logger");
  public static final Keyword connKey = RT.keyword(null, "conn");
  public static final Keyword clientIdKey = RT.keyword(null, "client-id");

  public Object invoke(Object notice) {
    Object clientId = RT.nth(notice, 0);
    Object key = RT.nth(notice, 1);
    Universe universe = (Universe) RT.get(((IDeref) multiverseVar.deref()).deref(), key);
    // Unknown keys are ignored. So are notices with this universe's own client-id, since
    // update-key already set the value for those.
    if (universe == null || Util.equals(clientId, clientIdKey.invoke(universe.obj)))
      return null;
    Object oldValue = universe.value;
    // The notice carries only the key, so the value is read again from the row.
    Object newValue = selectForUpdateVar.invoke(universe.obj, connKey.invoke(universe.obj));
    // The value is set before the watches run, so a watch that derefs the universe sees newValue.
    universe.value = newValue;
    ((Logger) loggerVar.deref()).info("Universe " + key + " changed by client " + clientId);
    notifyWatchersVar.invoke(universe, oldValue, newValue);
    return newValue;
  }
}
