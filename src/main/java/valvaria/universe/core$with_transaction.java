package valvaria.universe;

import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Symbol;
import clojure.lang.Var;

// The macro (with-transaction [tx conn] & body): binds tx to conn with auto-commit off, runs body
// and commits, giving body's value; on any Throwable it rolls back and throws it again; auto-commit
// is turned back on in every case. The expansion names only specials and qualified symbols.
public final class core$with_transaction extends RestFn {
  public static final Var gensymVar = RT.var("clojure.core", "gensym");
  public static final Symbol letSymbol = Symbol.intern("clojure.core", "let");
  public static final Symbol doSymbol = Symbol.intern(null, "do");
  public static final Symbol dotSymbol = Symbol.intern(null, ".");
  public static final Symbol trySymbol = Symbol.intern(null, "try");
  public static final Symbol catchSymbol = Symbol.intern(null, "catch");
  public static final Symbol finallySymbol = Symbol.intern(null, "finally");
  public static final Symbol throwSymbol = Symbol.intern(null, "throw");
  public static final Symbol throwableSymbol = Symbol.intern(null, "java.lang.Throwable");
  public static final Symbol setAutoCommitSymbol = Symbol.intern(null, "setAutoCommit");
  public static final Symbol commitSymbol = Symbol.intern(null, "commit");
  public static final Symbol rollbackSymbol = Symbol.intern(null, "rollback");

  public int getRequiredArity() {
    // The required arguments are &form, &env and the binding vector; body is the rest.
    return 3;
  }

  public Object doInvoke(Object form, Object env, Object binding, Object body) {
    Object tx = RT.nth(binding, 0);
    // The gensyms keep result and e from capturing names used in body.
    Object result = gensymVar.invoke("result__");
    Object e = gensymVar.invoke("e__");
    // The binding and setAutoCommit false come before the try, so a failure there skips the
    // rollback and the finally.
    return RT.list(letSymbol, RT.vector(tx, RT.nth(binding, 1)),
        RT.list(dotSymbol, tx, setAutoCommitSymbol, Boolean.FALSE),
        RT.list(trySymbol,
            RT.list(letSymbol, RT.vector(result, RT.cons(doSymbol, body)),
                RT.list(dotSymbol, tx, commitSymbol),
                result),
            RT.list(catchSymbol, throwableSymbol, e,
                RT.list(dotSymbol, tx, rollbackSymbol),
                RT.list(throwSymbol, e)),
            RT.list(finallySymbol, RT.list(dotSymbol, tx, setAutoCommitSymbol, Boolean.TRUE))));
  }
}
