/*
 * Converts a transaction report into printable data, both for the transact handler and for the
 * event stream. db-before and db-after become basis maps, tx-data becomes a vector of datom maps,
 * and tempids pass through as they are.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** A transaction report as edn data: the alias and basis-t of each db, the datoms as maps, the tempids. */
public final class rest$prep_tx_ret extends AFunction {
    static final Var basisTVar = RT.var("torvania.api", "basis-t");
    static final Var mapvVar = RT.var("clojure.core", "mapv");
    static final Keyword dbBeforeKeyword = RT.keyword(null, "db-before");
    static final Keyword dbAfterKeyword = RT.keyword(null, "db-after");
    static final Keyword txDataKeyword = RT.keyword(null, "tx-data");
    static final Keyword tempidsKeyword = RT.keyword(null, "tempids");
    static final Keyword dbAliasKeyword = RT.keyword("db", "alias");

    public Object invoke(Object txRet, Object storage, Object dbname) {
        // The alias has the form STORAGE/DBNAME, the same string that the query handler accepts
        // and splits as :db/alias.
        String alias = storage + "/" + dbname;
        return RT.map(dbBeforeKeyword, basis(alias, RT.get(txRet, dbBeforeKeyword)),
                dbAfterKeyword, basis(alias, RT.get(txRet, dbAfterKeyword)),
                txDataKeyword, ((IFn) mapvVar.getRawRoot()).invoke(rest__init.datomToMapVar.getRawRoot(), RT.get(txRet, txDataKeyword)),
                tempidsKeyword, RT.get(txRet, tempidsKeyword));
    }

    /**
     * Pairs an alias with the basis-t of a db, as in {:db/alias "mem/tx" :basis-t N}; get-db uses
     * it too.
     */
    static Object basis(String alias, Object db) {
        return RT.map(dbAliasKeyword, alias, rest$windowed.basisTKeyword, ((IFn) basisTVar.getRawRoot()).invoke(db));
    }
}
