package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// The namespace form's loading function: refers clojure.core into valvaria.universe.cache.
public final class cache$loading__6789__auto____7619 extends AFunction {
   public static final Var referVar = RT.var("clojure.core", "refer");
   public static final Symbol clojureCoreSymbol = Symbol.intern(null, "clojure.core");

   /**
    * It must run on the thread that loads the namespace, since the binding is thread-local.
    */
   public Object invoke() {
      // Code loaded from here on finds classes through this class's own loader.
      Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
      try {
         return referVar.invoke(clojureCoreSymbol);
      } finally {
         // Popped in finally, so the loader binding never outlives this call, even when refer
         // throws.
         Var.popThreadBindings();
      }
   }
}
