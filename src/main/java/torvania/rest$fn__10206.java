package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.LockingTransaction;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/** Adds torvania.rest to *loaded-libs*, so that a later require does not load it again. */
public final class rest$fn__10206 extends AFunction {
    static final Var commuteVar = RT.var("clojure.core", "commute");
    static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
    static final Var conjVar = RT.var("clojure.core", "conj");

    public Object invoke() {
        try {
            // commute is only allowed inside a transaction, and runInTransaction supplies one.
            return LockingTransaction.runInTransaction(() -> ((IFn) commuteVar.getRawRoot())
                    .invoke(loadedLibsVar.getRawRoot(), conjVar.getRawRoot(), rest__init.torvaniaRestNs));
        } catch (Exception e) {
            // sneakyThrow rethrows a checked exception from the transaction without declaring it.
            throw Util.sneakyThrow(e);
        }
    }
}
