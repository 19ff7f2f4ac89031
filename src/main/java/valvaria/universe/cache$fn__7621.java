package valvaria.universe;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// Run inside a transaction by load(): adds the namespace to clojure.core/*loaded-libs*, so that a
// later require does not load it again.
public final class cache$fn__7621 extends AFunction {
   public static final Var commuteVar = RT.var("clojure.core", "commute");
   public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
   public static final Var conjVar = RT.var("clojure.core", "conj");
   public static final Symbol nsSymbol = Symbol.intern(null, "valvaria.universe.cache");

   public Object invoke() {
      // commute needs a running transaction, which load provides. conj leaves the set unchanged
      // when the namespace is in it already.
      return commuteVar.invoke(loadedLibsVar.deref(), conjVar.getRawRoot(), nsSymbol);
   }
}
