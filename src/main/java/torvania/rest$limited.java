/*
 * Applies the offset and limit of a params map to a collection, then realizes the result as a
 * vector so it prints as edn.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** A vector of data with offset items dropped and at most limit kept, each when present. */
public final class rest$limited extends AFunction {
    static final Var dropVar = RT.var("clojure.core", "drop");
    static final Var takeVar = RT.var("clojure.core", "take");
    static final Var vecVar = RT.var("clojure.core", "vec");
    static final Keyword offsetKeyword = RT.keyword(null, "offset");
    static final Keyword limitKeyword = RT.keyword(null, "limit");

    public Object invoke(Object data, Object window) {
        Object offset = RT.get(window, offsetKeyword);
        Object limit = RT.get(window, limitKeyword);
        // booleanCast skips only nil and false, so an offset or limit of 0 still applies, and
        // limit 0 yields [].
        if (RT.booleanCast(offset)) {
            data = ((IFn) dropVar.getRawRoot()).invoke(offset, data);
        }
        if (RT.booleanCast(limit)) {
            data = ((IFn) takeVar.getRawRoot()).invoke(limit, data);
        }
        return ((IFn) vecVar.getRawRoot()).invoke(data);
    }
}
