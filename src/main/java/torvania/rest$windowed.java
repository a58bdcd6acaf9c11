/*
 * Narrows a db by the window keys of a params map, in this order: basis-t and then as-of each
 * apply as-of, since applies since, and a truthy history turns the db into a history db.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** db narrowed by the window's basis-t or as-of, since and history, each when present. */
public final class rest$windowed extends AFunction {
    static final Var asOfVar = RT.var("torvania.api", "as-of");
    static final Var sinceVar = RT.var("torvania.api", "since");
    static final Var historyVar = RT.var("torvania.api", "history");
    static final Keyword basisTKeyword = RT.keyword(null, "basis-t");
    static final Keyword asOfKeyword = RT.keyword(null, "as-of");
    static final Keyword sinceKeyword = RT.keyword(null, "since");
    static final Keyword historyKeyword = RT.keyword(null, "history");

    public Object invoke(Object db, Object window) {
        Object basisT = RT.get(window, basisTKeyword);
        Object asOf = RT.get(window, asOfKeyword);
        Object since = RT.get(window, sinceKeyword);
        // Truthiness decides, not presence: nil and false skip a step, while 0 still applies, so
        // as-of=0 calls as-of with 0.
        if (RT.booleanCast(basisT)) {
            db = ((IFn) asOfVar.getRawRoot()).invoke(db, basisT);
        }
        if (RT.booleanCast(asOf)) {
            db = ((IFn) asOfVar.getRawRoot()).invoke(db, asOf);
        }
        if (RT.booleanCast(since)) {
            db = ((IFn) sinceVar.getRawRoot()).invoke(db, since);
        }
        // Any value other than nil or false turns history on, for example history=true or
        // history=1.
        if (RT.booleanCast(RT.get(window, historyKeyword))) {
            db = ((IFn) historyVar.getRawRoot()).invoke(db);
        }
        return db;
    }
}
