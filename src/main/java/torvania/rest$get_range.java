/*
 * Answers GET /db/STORAGE/DBNAME/range by reading an index range of attribute a from a windowed
 * db. The datoms are then turned into maps and cut by offset and limit.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** The avet datoms of attribute a from start to end, windowed and limited; 400 without a. */
public final class rest$get_range extends AFunction {
    static final Var indexRangeVar = RT.var("torvania.api", "index-range");
    static final Keyword startKeyword = RT.keyword(null, "start");
    static final Keyword endKeyword = RT.keyword(null, "end");

    public Object invoke(Object req, Object storage, Object dbname) {
        Object params = RT.get(req, rest$wrap_reading_params.paramsKeyword);
        Object a = RT.get(params, rest$datom__GT_map.aKeyword);
        // This check comes before any connection is opened, so a request without a gets its 400
        // even for an unknown database.
        if (a == null) {
            return rest$fn__10275.page(400, "text/plain", "Missing param a: the attribute of the range\n");
        }
        Object db = ((IFn) rest__init.windowedVar.getRawRoot()).invoke(rest$get_db.db(storage, dbname), params);
        // A missing start or end param is passed on as nil.
        Object datoms = ((IFn) indexRangeVar.getRawRoot()).invoke(db, a, RT.get(params, startKeyword), RT.get(params, endKeyword));
        return ((IFn) rest__init.responseVar.getRawRoot()).invoke(rest$get_datoms.datomMaps(datoms, params));
    }
}
