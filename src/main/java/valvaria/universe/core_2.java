/*
 * Routes Object's methods and a static main through vars of valvaria.universe.core. The static
 * block interns the five vars first and then loads the namespace, so definitions it makes bind
 * those vars before any method reads them. Each call looks its var up afresh, so later rebinding
 * takes effect immediately.
 */
package valvaria.universe;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

// Delegates each method to the matching "-name" var of the valvaria.universe.core
// namespace, falling back to Object's behaviour when that var is not bound.
public class core_2 {
   /**
    * main throws UnsupportedOperationException unless the loaded namespace binds -main.
    */
   private static final Var mainVar;
   private static final Var equalsVar;
   private static final Var toStringVar;
   private static final Var hashCodeVar;
   private static final Var cloneVar;

   @Override
   public boolean equals(Object obj) {
      // A var that is unbound or bound to null falls back to identity comparison; the function's
      // result must be a Boolean for the cast to succeed.
      Object f = equalsVar.isBound() ? equalsVar.get() : null;
      return f != null ? (boolean) ((IFn) f).invoke(this, obj) : super.equals(obj);
   }

   @Override
   public String toString() {
      Object f = toStringVar.isBound() ? toStringVar.get() : null;
      return f != null ? (String) ((IFn) f).invoke(this) : super.toString();
   }

   @Override
   public int hashCode() {
      Object f = hashCodeVar.isBound() ? hashCodeVar.get() : null;
      // intValue narrows whatever Number the function returns, so 4294967297 becomes 1.
      return f != null ? ((Number) ((IFn) f).invoke(this)).intValue() : super.hashCode();
   }

   @Override
   public Object clone() {
      try {
         Object f = cloneVar.isBound() ? cloneVar.get() : null;
         // Without a -clone function, super.clone() throws CloneNotSupportedException unless the
         // runtime class implements Cloneable; the catch rethrows it unchecked.
         return f != null ? ((IFn) f).invoke(this) : super.clone();
      } catch (Throwable t) {
         throw core_2.<RuntimeException> rethrow(t);
      }
   }

   public static void main(String[] args) {
      Object f = mainVar.isBound() ? mainVar.get() : null;
      // An empty args array makes RT.seq return null, so the function is applied to zero
      // arguments.
      if (f != null) ((IFn) f).applyTo(RT.seq(args));
      else throw new UnsupportedOperationException("valvaria.universe.core/-main not defined");
   }

   static {
      // Interned before loading so the fields are never null and the namespace's defs bind these
      // same vars.
      mainVar = Var.internPrivate("valvaria.universe.core", "-main");
      equalsVar = Var.internPrivate("valvaria.universe.core", "-equals");
      toStringVar = Var.internPrivate("valvaria.universe.core", "-toString");
      hashCodeVar = Var.internPrivate("valvaria.universe.core", "-hashCode");
      cloneVar = Var.internPrivate("valvaria.universe.core", "-clone");
      try {
         // A load failure propagates out of the static initializer, so this class fails to
         // initialize and cannot be used.
         Util.loadWithClass(
            "/valvaria/universe/core",
            core_2.class);
      } catch (Throwable t) {
         throw core_2.<RuntimeException> rethrow(t);
      }
   }

   // Throws any Throwable without declaring it (checked exceptions pass through unchecked).
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T) t;
   }
}
