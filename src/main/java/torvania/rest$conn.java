package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** A connection to the database dbname of storage. */
public final class rest$conn extends AFunction {
    static final Var connectVar = RT.var("torvania.api", "connect");

    /**
     * storage is an alias in the storage map, and dbname is appended to that alias's URI.
     */
    public Object invoke(Object storage, Object dbname) {
        return ((IFn) connectVar.getRawRoot()).invoke(((IFn) rest__init.dbUriVar.getRawRoot()).invoke(storage, dbname));
    }
}
