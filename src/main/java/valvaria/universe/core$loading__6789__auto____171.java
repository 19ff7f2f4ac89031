package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// The namespace form's loading function: refers clojure.core into valvaria.universe.core and
// requires taoensso.nippy.
public final class core$loading__6789__auto____171 extends AFunction {
  public static final Var referVar = RT.var("clojure.core", "refer");
  public static final Var requireVar = RT.var("clojure.core", "require");
  public static final Symbol clojureCoreSymbol = Symbol.intern(null, "clojure.core");
  public static final Symbol nippySymbol = Symbol.intern(null, "taoensso.nippy");

  public Object invoke() {
    // Code loaded from here on finds classes through this class's own loader.
    Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
    try {
      referVar.invoke(clojureCoreSymbol);
      // This runs inside the same loader binding, so taoensso.nippy is loaded before the write-obj
      // and read-obj methods call freeze and thaw.
      return requireVar.invoke(nippySymbol);
    } finally {
      // Popped in finally, so the binding never outlives this call, even when require throws.
      Var.popThreadBindings();
    }
  }
}
