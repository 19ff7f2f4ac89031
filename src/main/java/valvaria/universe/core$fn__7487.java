package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.IRef;
import clojure.lang.MultiFn;
import clojure.lang.RT;
import clojure.lang.Var;

// (defmulti read-obj (fn [rw-method bytes] rw-method)); a reload keeps the MultiFn and so the
// methods that users added.
public final class core$fn__7487 extends AFunction {
  public static final Var readObjVar = RT.var("valvaria.universe.core", "read-obj");
  public static final Var globalHierarchyVar = RT.var("clojure.core", "global-hierarchy");

  public Object invoke() {
    // Without this check, a reload would bind a fresh MultiFn and drop every method defined on the
    // old one.
    if (readObjVar.hasRoot() && readObjVar.getRawRoot() instanceof MultiFn)
      return null;
    readObjVar.bindRoot(new MultiFn("read-obj", new AFunction() {
      public Object invoke(Object rwMethod, Object bytes) {
        // Dispatch is on rw-method alone; bytes never affect the choice.
        return rwMethod;
      }
    }, RT.keyword(null, "default"), (IRef) globalHierarchyVar));
    return readObjVar;
  }
}
