/*
 * Command-line entry: the first argument is the port, and the rest are alias-URI pairs that become
 * the storage map before the server starts.
 */
package torvania;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

/** Keeps the alias-URI pairs and starts the server on the port; with no port, prints the usage. */
public final class rest$_main extends RestFn {
    static final Var applyVar = RT.var("clojure.core", "apply");
    static final Var hashMapVar = RT.var("clojure.core", "hash-map");

    public int getRequiredArity() {
        return 0;
    }

    protected Object doInvoke(Object args) {
        Object port = RT.first(args);
        if (port == null) {
            System.out.println("Usage: clojure.main -m torvania.rest PORT [ALIAS URI]...");
            return null;
        }
        ((IFn) rest__init.setStorageMapVar.getRawRoot()).invoke(((IFn) applyVar.getRawRoot()).invoke(hashMapVar.getRawRoot(), RT.next(args)));
        return ((IFn) rest__init.startVar.getRawRoot()).invoke(Integer.parseInt((String) port));
    }
}
