/*
 * Wraps a ring handler so that each value in :params is read as edn before the handler sees it.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;

import java.util.Map;

/** Middleware that reads each request param as edn; a value that does not read stays a string. */
public final class rest$wrap_reading_params extends AFunction {
    static final Keyword paramsKeyword = RT.keyword(null, "params");

    public Object invoke(Object handler) {
        return new AFunction() {
            public Object invoke(Object req) {
                // A new map is built rather than the old one being changed, and keys are kept as
                // they arrive.
                IPersistentMap params = PersistentArrayMap.EMPTY;
                for (ISeq s = RT.seq(RT.get(req, paramsKeyword)); s != null; s = s.next()) {
                    Map.Entry<?, ?> e = (Map.Entry<?, ?>) s.first();
                    Object value;
                    try {
                        value = ((IFn) rest__init.safeReadStringVar.getRawRoot()).invoke(e.getValue());
                    } catch (Exception x) {
                        // A value that fails to read stays a string: limit=2 becomes 2 and a=:x
                        // becomes the keyword :x, but (unread stays "(unread". A bare word such as
                        // Bob reads as a symbol, so string values need quotes.
                        value = e.getValue();
                    }
                    params = params.assoc(e.getKey(), value);
                }
                return ((IFn) handler).invoke(RT.assoc(req, paramsKeyword, params));
            }
        };
    }
}
