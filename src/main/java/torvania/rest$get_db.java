/*
 * Answers GET /db/STORAGE/DBNAME with {:db/alias "STORAGE/DBNAME" :basis-t N} for the current db.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** The alias and basis-t of a database. */
public final class rest$get_db extends AFunction {
    static final Var dbVar = RT.var("torvania.api", "db");

    public Object invoke(Object req, Object storage, Object dbname) {
        return ((IFn) rest__init.responseVar.getRawRoot()).invoke(rest$prep_tx_ret.basis(storage + "/" + dbname, db(storage, dbname)));
    }

    /**
     * Connects and takes the current db value; the datom, range, entity and query handlers then
     * window this value.
     */
    static Object db(Object storage, Object dbname) {
        return ((IFn) dbVar.getRawRoot()).invoke(((IFn) rest__init.connVar.getRawRoot()).invoke(storage, dbname));
    }
}
