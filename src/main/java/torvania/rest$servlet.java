/*
 * Turns a ring handler into a servlet through ring.util.servlet/servlet; start uses it for the
 * routes.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** A servlet that serves a ring handler. */
public final class rest$servlet extends AFunction {
    static final Var ringServletVar = RT.var("ring.util.servlet", "servlet");

    public Object invoke(Object handler) {
        return ((IFn) ringServletVar.getRawRoot()).invoke(handler);
    }
}
