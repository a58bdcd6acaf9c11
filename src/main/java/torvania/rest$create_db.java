/*
 * Handles PUT /db/STORAGE/DBNAME by creating the database at its URI and answering its alias as
 * edn.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** Creates the database: 201 when it is new, 200 when it existed. */
public final class rest$create_db extends AFunction {
    static final Var createDatabaseVar = RT.var("torvania.api", "create-database");

    public Object invoke(Object req, Object storage, Object dbname) {
        Object created = ((IFn) createDatabaseVar.getRawRoot()).invoke(((IFn) rest__init.dbUriVar.getRawRoot()).invoke(storage, dbname));
        Object response = ((IFn) rest__init.responseVar.getRawRoot()).invoke(RT.map(rest$prep_tx_ret.dbAliasKeyword, storage + "/" + dbname));
        // This status replaces the 200 that response sets: a truthy result from create-database
        // gives 201, while nil or false gives 200.
        return RT.assoc(response, rest$response.statusKeyword, RT.booleanCast(created) ? 201 : 200);
    }
}
