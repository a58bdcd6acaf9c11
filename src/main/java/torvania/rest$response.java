/*
 * Wraps data in a ring response with status 200, an application/edn Content-Type and the pr-str of
 * data as the body. Handlers that need another status assoc it afterwards.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** A 200 response whose body is data as edn. */
public final class rest$response extends AFunction {
    static final Var prStrVar = RT.var("clojure.core", "pr-str");
    static final Keyword statusKeyword = RT.keyword(null, "status");
    static final Keyword headersKeyword = RT.keyword(null, "headers");
    static final Keyword bodyKeyword = RT.keyword(null, "body");

    public Object invoke(Object data) {
        return RT.map(statusKeyword, 200, headersKeyword, RT.map("Content-Type", "application/edn"),
                bodyKeyword, ((IFn) prStrVar.getRawRoot()).invoke(data));
    }
}
