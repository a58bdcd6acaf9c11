/*
 * Answers GET /api/query with q and args taken from the edn params. Each arg map that carries
 * :db/alias is replaced by that database, windowed by the same map, and q runs over the resulting
 * list.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.ArrayList;
import java.util.List;

/** Runs query q on args, each map with a :db/alias standing for that database, windowed by the map. */
public final class rest$query extends AFunction {
    static final Var qVar = RT.var("torvania.api", "q");
    static final Keyword qKeyword = RT.keyword(null, "q");
    static final Keyword argsKeyword = RT.keyword(null, "args");

    public Object invoke(Object req) {
        Object params = RT.get(req, rest$wrap_reading_params.paramsKeyword);
        List<Object> args = new ArrayList<>();
        args.add(RT.get(params, qKeyword));
        for (ISeq s = RT.seq(RT.get(params, argsKeyword)); s != null; s = s.next()) {
            Object arg = s.first();
            // RT.get gives null for an arg that is not a map, such as "Ann", so such args pass
            // through unchanged.
            Object alias = RT.get(arg, rest$prep_tx_ret.dbAliasKeyword);
            if (alias != null) {
                // The alias must contain a slash: {:db/alias "mem/query" :as-of 5} becomes the
                // mem/query db as of 5.
                String[] p = ((String) alias).split("/");
                arg = ((IFn) rest__init.windowedVar.getRawRoot()).invoke(rest$get_db.db(p[0], p[1]), arg);
            }
            args.add(arg);
        }
        Object result = qVar.applyTo(RT.seq(args));
        // The offset and limit of the request params cut the query result, which is then returned
        // as a vector.
        return ((IFn) rest__init.responseVar.getRawRoot()).invoke(((IFn) rest__init.limitedVar.getRawRoot()).invoke(result, params));
    }
}
