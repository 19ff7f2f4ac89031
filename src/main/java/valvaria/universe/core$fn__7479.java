package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.IRef;
import clojure.lang.MultiFn;
import clojure.lang.RT;
import clojure.lang.Var;

// (defmulti write-obj (fn [rw-method value] rw-method)); a reload keeps the MultiFn and so the
// methods that users added.
public final class core$fn__7479 extends AFunction {
  public static final Var writeObjVar = RT.var("valvaria.universe.core", "write-obj");
  public static final Var globalHierarchyVar = RT.var("clojure.core", "global-hierarchy");

  public Object invoke() {
    // Without this check, a reload would bind a fresh MultiFn and drop every method defined on the
    // old one.
    if (writeObjVar.hasRoot() && writeObjVar.getRawRoot() instanceof MultiFn)
      return null;
    writeObjVar.bindRoot(new MultiFn("write-obj", new AFunction() {
      public Object invoke(Object rwMethod, Object value) {
        // Dispatch is on rw-method alone; value never affects the choice.
        return rwMethod;
      }
    }, RT.keyword(null, "default"), (IRef) globalHierarchyVar));
    return writeObjVar;
  }
}
