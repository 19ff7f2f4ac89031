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
import java.util.concurrent.Callable;

public class cache__init {
public static Var const__0;
public static AFn const__1;
public static AFn const__2;
public static Var const__3;
public static AFn const__12;
public static Var const__13;
public static AFn const__16;
public static Var const__17;
public static AFn const__20;
public static Var const__21;
public static AFn const__24;
public static Var const__25;
public static AFn const__28;
public static Var const__29;
public static AFn const__32;
public static Var const__33;
public static AFn const__36;
/**
 * Order matters: in-ns must switch the namespace before any var below is given metadata and a root
 * binding.
 */
public static void load()
   {
     ((IFn)const__0.getRawRoot()).invoke(const__1)
        ;
     ((IFn)(new cache$loading__6789__auto____7619()))
        .invoke();
     // Register the namespace unless it is clojure.core itself
     if(!((Symbol) const__1).equals((Symbol) const__2))
     {
         // The namespace is registered inside an STM transaction, which may retry the callable.
         try {
           LockingTransaction.runInTransaction((Callable)(new cache$fn__7621()));
         } catch (Exception e) {
           throw clojure.lang.Util.sneakyThrow(e);
         }
     }
     ((IFn)(new cache$fn__7623()))
        .invoke();
     // Metadata is set before bindRoot so the var is already marked private when its function
     // becomes visible.
     final Var evictByTtlVar = (Var)const__3;
     evictByTtlVar.setMeta((IPersistentMap)const__12);
     evictByTtlVar.bindRoot(new cache$evict_by_ttl());
     ((IFn)(new cache$fn__7635()))
        .invoke();
     final Var ttlVar = (Var)const__13;
     ttlVar.setMeta((IPersistentMap)const__16);
     // Each bindRoot replaces the previous root, so reloading the namespace rebinds these vars to
     // fresh function objects.
     ttlVar.bindRoot(new cache$ttl());
     final Var lookupVar = (Var)const__17;
     lookupVar.setMeta((IPersistentMap)const__20);
     lookupVar.bindRoot(new cache$lookup());
     final Var hasVar = (Var)const__21;
     hasVar.setMeta((IPersistentMap)const__24);
     hasVar.bindRoot(new cache$has_QMARK_());
     final Var hitVar = (Var)const__25;
     hitVar.setMeta((IPersistentMap)const__28);
     hitVar.bindRoot(new cache$hit());
     final Var missVar = (Var)const__29;
     missVar.setMeta((IPersistentMap)const__32);
     missVar.bindRoot(new cache$miss());
     final Var evictVar = (Var)const__33;
     evictVar.setMeta((IPersistentMap)const__36);
     evictVar.bindRoot(new cache$evict());
     return;
   }
/**
 * Runs once from the static block before load, filling every const field that load reads; load
 * would hit null fields if called earlier.
 */
public static void __init0()
   {
     final Var inNsVar = RT.var("clojure.core", "in-ns");
     const__0 = (Var)inNsVar;
     // Symbols interned with a null namespace are unqualified, so this names the namespace itself.
     const__1 = (AFn) Symbol.intern((String) null, "valvaria.universe.cache");
     const__2 = (AFn) Symbol.intern((String) null, "clojure.core");
     final Var evictByTtlVar = RT.var("valvaria.universe.cache", "evict-by-ttl");
     const__3 = (Var)evictByTtlVar;
     // The private flag is given only to evict-by-ttl; the other vars get maps without it and stay
     // public.
     final IPersistentMap evictByTtlMeta = RT.map(new Object[] {RT.keyword((String) null, "private"), Boolean.TRUE, RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "cache"), Symbol.intern((String) null, "ttl-ms"))})), RT.keyword((String) null, "line"), 27, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "valvaria/universe/cache.clj"});
     const__12 = (AFn) evictByTtlMeta;
     final Var ttlVar = RT.var("valvaria.universe.cache", "ttl");
     const__13 = (Var)ttlVar;
     // The arglists entry records a variadic signature for ttl, while the other functions list
     // fixed arities.
     const__16 = (AFn) RT.map(new Object[] {RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "&"), Symbol.intern((String) null, "args"))})), RT.keyword((String) null, "line"), 66, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "valvaria/universe/cache.clj"});
     final Var lookupVar = RT.var("valvaria.universe.cache", "lookup");
     const__17 = (Var)lookupVar;
     // Two arities are recorded for lookup, one taking a not-found default as a third argument.
     const__20 = (AFn) RT.map(new Object[] {RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "c"), Symbol.intern((String) null, "k")), Tuple.create(Symbol.intern((String) null, "c"), Symbol.intern((String) null, "k"), Symbol.intern((String) null, "not-found"))})), RT.keyword((String) null, "line"), 73, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "valvaria/universe/cache.clj"});
     final Var hasVar = RT.var("valvaria.universe.cache", "has?");
     const__21 = (Var)hasVar;
     final IPersistentMap hasMeta = RT.map(new Object[] {RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "c"), Symbol.intern((String) null, "k"))})), RT.keyword((String) null, "line"), 79, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "valvaria/universe/cache.clj"});
     const__24 = (AFn) hasMeta;
     final Var hitVar = RT.var("valvaria.universe.cache", "hit");
     const__25 = (Var)hitVar;
     final IPersistentMap hitMeta = RT.map(new Object[] {RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "c"), Symbol.intern((String) null, "k"))})), RT.keyword((String) null, "line"), 82, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "valvaria/universe/cache.clj"});
     const__28 = (AFn) hitMeta;
     final Var missVar = RT.var("valvaria.universe.cache", "miss");
     const__29 = (Var)missVar;
     const__32 = (AFn) RT.map(new Object[] {RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "c"), Symbol.intern((String) null, "k"), Symbol.intern((String) null, "v"))})), RT.keyword((String) null, "line"), 85, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "valvaria/universe/cache.clj"});
     final Var evictVar = RT.var("valvaria.universe.cache", "evict");
     const__33 = (Var)evictVar;
     final IPersistentMap evictMeta = RT.map(new Object[] {RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "c"), Symbol.intern((String) null, "k"))})), RT.keyword((String) null, "line"), 88, RT.keyword((String) null, "column"), 1, RT.keyword((String) null, "file"), "valvaria/universe/cache.clj"});
     const__36 = (AFn) evictMeta;
     return;
   }
static
   {
     // The constants must be filled before the loader is pushed, because load uses them
     // immediately.
     __init0()
        ;
     // pushNSandLoader pushes the thread bindings that the finally block pops
     clojure.lang.Compiler.pushNSandLoader((ClassLoader)RT.classForName("valvaria.universe.cache__init").getClassLoader());
     // The try ensures the bindings pushed above are popped even if load throws, so a failed load
     // leaves no namespace binding on the thread.
     try{
       load()
          ;
       }
     finally{
       Var.popThreadBindings()
          ;
       }
   }
}
