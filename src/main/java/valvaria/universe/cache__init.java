/*
 * Sets up the valvaria.universe.cache namespace when this class is initialized. __init0 resolves
 * the vars and builds their metadata maps, then load makes the namespace current, runs its setup
 * functions and binds seven vars to their function objects. The static block fixes that order and
 * wraps load in pushed thread bindings that are popped even when load throws.
 */
package valvaria.universe;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class cache__init {
/**
 * load invokes the root value of clojure.core/in-ns directly, bypassing any thread binding of that
 * var.
 */
public static Var inNsVar;
/**
 * Passed to in-ns so the definitions that follow land in this namespace.
 */
public static AFn cacheNsSymbol;
public static AFn clojureCoreSymbol;
/**
 * Each Var field below is paired with the AFn map that load sets as its metadata just before
 * binding its root.
 */
public static Var evictByTtlVar;
public static AFn evictByTtlMeta;
public static Var ttlVar;
public static AFn ttlMeta;
public static Var lookupVar;
public static AFn lookupMeta;
public static Var hasVar;
public static AFn hasMeta;
public static Var hitVar;
public static AFn hitMeta;
public static Var missVar;
public static AFn missMeta;
public static Var evictVar;
public static AFn evictMeta;
/**
 * Needs __init0 to have filled the fields and the namespace binding to be pushed; calling it again
 * replaces each var's root with a new function object.
 */
public static void load()
   {
     ((IFn)inNsVar.getRawRoot()).invoke(cacheNsSymbol)
        ;
     (new cache$loading__6789__auto____7619())
        .invoke();
     // Register the namespace unless it is clojure.core itself
     if(!cacheNsSymbol.equals(clojureCoreSymbol))
     {
         try {
           // runInTransaction runs the function inside an STM transaction, retrying it on
           // conflict; its declared Exception is rethrown unchecked through sneakyThrow.
           LockingTransaction.runInTransaction(new cache$fn__7621());
         } catch (Exception e) {
           throw clojure.lang.Util.sneakyThrow(e);
         }
     }
     (new cache$fn__7623())
        .invoke();
     // Metadata is set before bindRoot, so once the var holds a function it already carries its
     // arglists and private flag.
     evictByTtlVar.setMeta((IPersistentMap)evictByTtlMeta);
     evictByTtlVar.bindRoot(new cache$evict_by_ttl());
     (new cache$fn__7635())
        .invoke();
     // The setup function invoked just above runs after evict-by-ttl is bound, but before ttl and
     // the later vars are bound by this load.
     ttlVar.setMeta((IPersistentMap)ttlMeta);
     ttlVar.bindRoot(new cache$ttl());
     lookupVar.setMeta((IPersistentMap)lookupMeta);
     lookupVar.bindRoot(new cache$lookup());
     hasVar.setMeta((IPersistentMap)hasMeta);
     hasVar.bindRoot(new cache$has_QMARK_());
     hitVar.setMeta((IPersistentMap)hitMeta);
     hitVar.bindRoot(new cache$hit());
     missVar.setMeta((IPersistentMap)missMeta);
     missVar.bindRoot(new cache$miss());
     evictVar.setMeta((IPersistentMap)evictMeta);
     evictVar.bindRoot(new cache$evict());
   }
/**
 * Runs once from the static block before load, filling every field that load reads; load
 * would hit null fields if called earlier.
 */
public static void __init0()
   {
     // RT.var interns the var if it is missing, so these lookups succeed before the namespace has
     // defined anything.
     inNsVar = RT.var("clojure.core", "in-ns");
     cacheNsSymbol = Symbol.intern(null, "valvaria.universe.cache");
     clojureCoreSymbol = Symbol.intern(null, "clojure.core");
     evictByTtlVar = RT.var("valvaria.universe.cache", "evict-by-ttl");
     // Marks evict-by-ttl private with a single (cache ttl-ms) arity; the remaining entries record
     // its source position in valvaria/universe/cache.clj.
     evictByTtlMeta = (AFn) RT.map(new Object[] {RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "cache"), Symbol.intern(null, "ttl-ms"))})), RT.keyword(null, "line"), 27, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "valvaria/universe/cache.clj"});
     ttlVar = RT.var("valvaria.universe.cache", "ttl");
     // ttl is declared variadic with [& args], so this metadata fixes no arity for it.
     ttlMeta = (AFn) RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "&"), Symbol.intern(null, "args"))})), RT.keyword(null, "line"), 66, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "valvaria/universe/cache.clj"});
     lookupVar = RT.var("valvaria.universe.cache", "lookup");
     // lookup lists two arities, (c k) and (c k not-found), in one arglists list; has?, hit and
     // evict use (c k), and miss adds v.
     lookupMeta = (AFn) RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "c"), Symbol.intern(null, "k")), Tuple.create(Symbol.intern(null, "c"), Symbol.intern(null, "k"), Symbol.intern(null, "not-found"))})), RT.keyword(null, "line"), 73, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "valvaria/universe/cache.clj"});
     hasVar = RT.var("valvaria.universe.cache", "has?");
     hasMeta = (AFn) RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "c"), Symbol.intern(null, "k"))})), RT.keyword(null, "line"), 79, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "valvaria/universe/cache.clj"});
     hitVar = RT.var("valvaria.universe.cache", "hit");
     hitMeta = (AFn) RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "c"), Symbol.intern(null, "k"))})), RT.keyword(null, "line"), 82, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "valvaria/universe/cache.clj"});
     missVar = RT.var("valvaria.universe.cache", "miss");
     missMeta = (AFn) RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "c"), Symbol.intern(null, "k"), Symbol.intern(null, "v"))})), RT.keyword(null, "line"), 85, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "valvaria/universe/cache.clj"});
     evictVar = RT.var("valvaria.universe.cache", "evict");
     evictMeta = (AFn) RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "c"), Symbol.intern(null, "k"))})), RT.keyword(null, "line"), 88, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "valvaria/universe/cache.clj"});
   }
/**
 * Class initialization triggers loading and happens at most once per class loader, so the setup
 * runs once per loader unless load is called directly.
 */
static
   {
     __init0()
        ;
     // pushNSandLoader pushes the thread bindings that the finally block pops
     clojure.lang.Compiler.pushNSandLoader(RT.classForName("valvaria.universe.cache__init").getClassLoader());
     // in-ns inside load sets the thread-bound namespace pushed above, so the caller's current
     // namespace comes back when the binding is popped.
     try{
       load()
          ;
       }
     finally{
       // Popping in finally keeps the binding stack balanced even when load throws, so a failed
       // load does not leave this namespace current on the thread.
       Var.popThreadBindings()
          ;
       }
   }
}
