/*
 * Answers POST /db/STORAGE/DBNAME. The tx-data comes from the tx-data param when present, and
 * otherwise from the request body read as edn. The report goes back through prep-tx-ret with
 * status 201.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** Transacts the tx-data param, or else the edn body: 201 with the report. */
public final class rest$transact extends AFunction {
    static final Var transactVar = RT.var("torvania.api", "transact");
    static final Var slurpVar = RT.var("clojure.core", "slurp");

    public Object invoke(Object req, Object storage, Object dbname) {
        Object txData = RT.get(RT.get(req, rest$wrap_reading_params.paramsKeyword), rest$prep_tx_ret.txDataKeyword);
        if (txData == null) {
            // The body is slurped whole and read with *read-eval* off; a form post that carries
            // tx-data never reaches this step.
            txData = ((IFn) rest__init.safeReadStringVar.getRawRoot())
                    .invoke(((IFn) slurpVar.getRawRoot()).invoke(RT.get(req, rest$response.bodyKeyword)));
        }
        Object conn = ((IFn) rest__init.connVar.getRawRoot()).invoke(storage, dbname);
        // deref waits for the transaction result, so the response is sent only after the
        // transaction completes.
        Object report = ((IDeref) ((IFn) transactVar.getRawRoot()).invoke(conn, txData)).deref();
        Object response = ((IFn) rest__init.responseVar.getRawRoot())
                .invoke(((IFn) rest__init.prepTxRetVar.getRawRoot()).invoke(report, storage, dbname));
        return RT.assoc(response, rest$response.statusKeyword, 201);
    }
}
