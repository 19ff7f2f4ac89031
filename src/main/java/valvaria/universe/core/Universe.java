package valvaria.universe.core;

import clojure.lang.ARef;
import clojure.lang.IAtom;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

// A universe: a reference like an atom whose value lives in a row of a PostgreSQL table. obj
// describes the row; value is the last value this universe knows, which deref gives.
public final class Universe extends ARef implements IAtom {
  public static final Var updateKeyVar = RT.var("valvaria.universe.core", "update-key");
  public static final Var setKeyVar = RT.var("valvaria.universe.core", "set-key");

  public final Object obj;
  /**
   * volatile, so a value set on the listener thread is seen by deref on other threads.
   */
  public volatile Object value;

  public Universe(Object obj, Object value) {
    this.obj = obj;
    this.value = value;
  }

  /**
   * This gives the cached value and never reads the row.
   */
  public Object deref() {
    return value;
  }

  public Object swap(IFn f) {
    return updateKeyVar.invoke(this, obj, f);
  }

  public Object swap(IFn f, Object arg) {
    return updateKeyVar.invoke(this, obj, f, arg);
  }

  public Object swap(IFn f, Object arg1, Object arg2) {
    return updateKeyVar.invoke(this, obj, f, arg1, arg2);
  }

  public Object swap(IFn f, Object x, Object y, ISeq args) {
    // y and the rest are joined after x, so update-key passes them to f as separate arguments.
    return updateKeyVar.applyTo(RT.listStar(this, obj, f, x, RT.cons(y, args)));
  }

  public boolean compareAndSet(Object oldv, Object newv) {
    // This always throws; swap and reset are the ways to change a universe.
    throw new UnsupportedOperationException("compareAndSet is not offered by a universe");
  }

  public Object reset(Object newval) {
    return setKeyVar.invoke(this, obj, newval);
  }
}
