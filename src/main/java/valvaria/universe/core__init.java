/*
 * Registers the valvaria.universe.core namespace with the Clojure runtime and installs its vars
 * when this class is initialized. The static block runs __init0 first, which resolves every var
 * and builds each var's metadata map (private flag, arglists, source line, column and file). It
 * then runs load, which enters the namespace, runs namespace setup, and attaches metadata and a
 * root value to each var in sequence. The public static fields are the only state the two methods
 * share: load reads what __init0 stored, so calling load first would dereference null fields.
 */
package valvaria.universe;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.MultiFn;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Reflector;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loader for the valvaria.universe.core namespace: the static block interns all vars, then binds
 * their roots and metadata in a fixed order that later definitions depend on.
 */
public class core__init {

  /**
   * Resolved from clojure.core rather than this namespace; load calls it first so the rest of
   * loading happens in valvaria.universe.core.
   */
  public static Var inNsVar;
  /**
   * Compared with clojureCoreSymbol in load to decide whether the namespace registration
   * transaction runs.
   */
  public static AFn coreNsSymbol;
  public static AFn clojureCoreSymbol;
  public static Var loggerVar;
  /**
   * Each *Meta field holds the map that load attaches to the matching var with setMeta before
   * binding its root.
   */
  public static AFn loggerMeta;
  public static Var writeObjVar;
  /**
   * Dispatch value under which load adds one method to the write-obj multimethod and one to the
   * read-obj multimethod.
   */
  public static Keyword nippyKeyword;
  public static Var readObjVar;
  /**
   * Its root becomes an atom around an empty map, marked private by multiverseMeta.
   */
  public static Var multiverseVar;
  public static AFn multiverseMeta;
  /**
   * Used only to build the multiverse root.
   */
  public static Var atomVar;
  public static Var notifyUniverseVar;
  public static AFn notifyUniverseMeta;
  public static Var startListenerVar;
  public static AFn startListenerMeta;
  public static Var selectForUpdateVar;
  public static AFn selectForUpdateMeta;
  public static Var insertOrUpdateVar;
  public static AFn insertOrUpdateMeta;
  public static Var insertVar;
  public static AFn insertMeta;
  public static Var withTransactionVar;
  public static AFn withTransactionMeta;
  public static Var notifyWatchersVar;
  public static AFn notifyWatchersMeta;
  public static Var updateKeyVar;
  public static AFn updateKeyMeta;
  public static Var setKeyVar;
  public static AFn setKeyMeta;
  public static Var deleteKeyVar;
  public static AFn deleteKeyMeta;
  public static Var makeVar;
  public static AFn makeMeta;
  public static Var rmVar;
  public static AFn rmMeta;
  public static Var lsVar;
  public static AFn lsMeta;

  static {
    // Must run before load, because load reads every var and metadata field that __init0 assigns.
    __init0();
    // The namespace and class loader are pushed before load() so every var interned during loading
    // lands in valvaria.universe.core; the finally pops that binding even when load() throws, so
    // a failed load leaves no stray thread bindings.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("valvaria.universe.core__init").getClassLoader());

    try {load();} finally {Var.popThreadBindings();}
  }

  /**
   * Bindings happen strictly in the order below, so a var's root is installed only after every
   * line above it has finished without throwing.
   */
  public static void load() {
    ((IFn)inNsVar.getRawRoot()).invoke(coreNsSymbol);
    ((IFn)(new core$loading__6789__auto____171())).invoke();
    // The namespace registration transaction runs only when this namespace is not clojure.core
    // itself; coreNsSymbol is always valvaria.universe.core here, so it always runs.
    if(!coreNsSymbol.equals(clojureCoreSymbol))
      try {
        // The registration function runs inside an STM transaction, so it can retry if it
        // conflicts with another transaction.
        LockingTransaction.runInTransaction(new core$fn__7477());
      } catch (Exception e) {
        // sneakyThrow rethrows the original exception, including checked ones, without wrapping
        // it, so a failed registration aborts load with its own cause.
        throw clojure.lang.Util.sneakyThrow(e);
      }
    // The logger is the first var whose root is bound here; loggerMeta marks it private.
    Var v = loggerVar;
    v.setMeta((IPersistentMap)loggerMeta);
    // Logger.getLogger returns the java.util.logging logger registered under this name and creates
    // it if no such logger exists.
    v.bindRoot(Logger.getLogger("com.valvaria"));
    // The root is read as a plain Object, so setLevel is looked up reflectively at run time; at
    // INFO, this logger discards FINE and lower records.
    Reflector.invokeInstanceMethod(loggerVar.getRawRoot(), "setLevel", new Object[] { Level.INFO});
    ((IFn)(new core$fn__7479())).invoke();
    ((MultiFn)writeObjVar.getRawRoot()).addMethod(nippyKeyword, (IFn)(new core$fn__7485()));
    ((IFn)(new core$fn__7487())).invoke();
    ((MultiFn)readObjVar.getRawRoot()).addMethod(nippyKeyword, (IFn)(new core$fn__7493()));
    // The casts to MultiFn above require write-obj and read-obj to already hold multimethod roots,
    // or load stops with a ClassCastException before reaching this point.
    v = multiverseVar;
    v.setMeta((IPersistentMap)multiverseMeta);
    // The root is created once per load; each call to load replaces it with a new atom around an
    // empty map.
    v.bindRoot(((IFn)atomVar.getRawRoot()).invoke(PersistentArrayMap.EMPTY));
    v = notifyUniverseVar;
    v.setMeta((IPersistentMap)notifyUniverseMeta);
    v.bindRoot(new core$notify_universe());
    v = startListenerVar;
    v.setMeta((IPersistentMap)startListenerMeta);
    v.bindRoot(new core$start_listener_BANG_());
    v = selectForUpdateVar;
    v.setMeta((IPersistentMap)selectForUpdateMeta);
    v.bindRoot(new core$select_for_update());
    v = insertOrUpdateVar;
    v.setMeta((IPersistentMap)insertOrUpdateMeta);
    v.bindRoot(new core$insert_or_update());
    v = insertVar;
    v.setMeta((IPersistentMap)insertMeta);
    v.bindRoot(new core$insert());
    // This var is given metadata, then a root, then the macro flag, in that order.
    v = withTransactionVar;
    v.setMeta((IPersistentMap)withTransactionMeta);
    v.bindRoot(new core$with_transaction());
    // setMacro adds :macro true to the metadata that setMeta installed just above; if the two
    // calls were swapped, setMeta would replace the map and drop the flag, and calls would be
    // treated as ordinary function calls.
    withTransactionVar.setMacro();
    v = notifyWatchersVar;
    v.setMeta((IPersistentMap)notifyWatchersMeta);
    v.bindRoot(new core$notify_watchers());
    v = updateKeyVar;
    v.setMeta((IPersistentMap)updateKeyMeta);
    v.bindRoot(new core$update_key());
    v = setKeyVar;
    v.setMeta((IPersistentMap)setKeyMeta);
    v.bindRoot(new core$set_key());
    v = deleteKeyVar;
    v.setMeta((IPersistentMap)deleteKeyMeta);
    v.bindRoot(new core$delete_key());
    ((IFn)(new core$fn__7587())).invoke();
    ((IFn)(new core$fn__7590())).invoke();
    // Like start-listener! and with-transaction, make, rm and ls get metadata without :private,
    // unlike the other vars given metadata here.
    v = makeVar;
    v.setMeta((IPersistentMap)makeMeta);
    v.bindRoot(new core$make());
    v = rmVar;
    v.setMeta((IPersistentMap)rmMeta);
    v.bindRoot(new core$rm());
    v = lsVar;
    v.setMeta((IPersistentMap)lsMeta);
    v.bindRoot(new core$ls());
  }

  /**
   * RT.var finds a var by namespace and name and creates it if absent, so each field refers to the
   * same Var object the namespace holds. RT.map takes alternating keys and values.
   */
  public static void __init0() {
    inNsVar = (Var) RT.var("clojure.core", "in-ns");
    coreNsSymbol = (AFn) Symbol.intern(null, "valvaria.universe.core");
    clojureCoreSymbol = (AFn) Symbol.intern(null, "clojure.core");
    loggerVar = (Var) RT.var("valvaria.universe.core", "logger");
    loggerMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
RT.keyword(null, "line"), Integer.valueOf(20), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    writeObjVar = (Var) RT.var("valvaria.universe.core", "write-obj");
    nippyKeyword = (Keyword) RT.keyword(null, "nippy");
    readObjVar = (Var) RT.var("valvaria.universe.core", "read-obj");
    multiverseVar = (Var) RT.var("valvaria.universe.core", "multiverse");
    multiverseMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
RT.keyword(null, "line"), Integer.valueOf(37), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    atomVar = (Var) RT.var("clojure.core", "atom");
    notifyUniverseVar = (Var) RT.var("valvaria.universe.core", "notify-universe");
    // The arglists nest one vector inside another, ([[client-id key]]): a single argument that is
    // destructured into client-id and key.
    notifyUniverseMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Tuple.create(Symbol.intern(null, "client-id"), Symbol.intern(null, "key")))})),
RT.keyword(null, "line"), Integer.valueOf(39), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    startListenerVar = (Var) RT.var("valvaria.universe.core", "start-listener!");
    // A list holding one argument vector, ([data-source]), so start-listener! is documented with
    // one argument.
    startListenerMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "data-source"))})),
RT.keyword(null, "line"), Integer.valueOf(52), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    selectForUpdateVar = (Var) RT.var("valvaria.universe.core", "select-for-update");
    selectForUpdateMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "obj"), Symbol.intern(null, "tx"))})),
RT.keyword(null, "line"), Integer.valueOf(80), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    insertOrUpdateVar = (Var) RT.var("valvaria.universe.core", "insert-or-update");
    insertOrUpdateMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "obj"), Symbol.intern(null, "value"), Symbol.intern(null, "tx"))})),
RT.keyword(null, "line"), Integer.valueOf(97), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    insertVar = (Var) RT.var("valvaria.universe.core", "insert");
    insertMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "k"), Symbol.intern(null, "v"), Symbol.intern(null, "conn"), Symbol.intern(null, "table-name"), Symbol.intern(null, "rw-method"))})),
RT.keyword(null, "line"), Integer.valueOf(116), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    withTransactionVar = (Var) RT.var("valvaria.universe.core", "with-transaction");
    // Documented as ([[tx conn] & body]): a binding vector of two symbols followed by any number
    // of body forms.
    withTransactionMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Tuple.create(Symbol.intern(null, "tx"), Symbol.intern(null, "conn")), Symbol.intern(null, "&"), Symbol.intern(null, "body"))})),
RT.keyword(null, "line"), Integer.valueOf(127), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    notifyWatchersVar = (Var) RT.var("valvaria.universe.core", "notify-watchers");
    notifyWatchersMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "old"), Symbol.intern(null, "new"))})),
RT.keyword(null, "line"), Integer.valueOf(142), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    updateKeyVar = (Var) RT.var("valvaria.universe.core", "update-key");
    // The & makes update-key variadic: after this, obj and f, any further arguments are collected
    // into args.
    updateKeyMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "obj"), Symbol.intern(null, "f"), Symbol.intern(null, "&"), Symbol.intern(null, "args"))})),
RT.keyword(null, "line"), Integer.valueOf(146), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    setKeyVar = (Var) RT.var("valvaria.universe.core", "set-key");
    setKeyMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "obj"), Symbol.intern(null, "new-val"))})),
RT.keyword(null, "line"), Integer.valueOf(162), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    deleteKeyVar = (Var) RT.var("valvaria.universe.core", "delete-key");
    deleteKeyMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "obj"))})),
RT.keyword(null, "line"), Integer.valueOf(177), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    makeVar = (Var) RT.var("valvaria.universe.core", "make");
    // ([& args]) documents make as taking any number of arguments, zero included.
    makeMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "&"), Symbol.intern(null, "args"))})),
RT.keyword(null, "line"), Integer.valueOf(258), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    rmVar = (Var) RT.var("valvaria.universe.core", "rm");
    rmMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "universe"))})),
RT.keyword(null, "line"), Integer.valueOf(277), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
    lsVar = (Var) RT.var("valvaria.universe.core", "ls");
    // ls is documented with two arguments, conn and table-name, the same two names that appear
    // among insert's arguments.
    lsMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "table-name"))})),
RT.keyword(null, "line"), Integer.valueOf(280), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "valvaria/universe/core.clj");
  }
}
