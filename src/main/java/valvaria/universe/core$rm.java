/*
 * Deletes a universe's row and drops it from multiverse by passing its description map to
 * delete-key.
 */
package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;
import valvaria.universe.core.Universe;

// [universe]: deletes the universe's row.
public final class core$rm extends AFunction {
  public static final Var deleteKeyVar = RT.var("valvaria.universe.core", "delete-key");

  public Object invoke(Object universe) {
    return deleteKeyVar.invoke(((Universe) universe).obj);
  }
}
