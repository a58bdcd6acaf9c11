/*
 * Runs when torvania.rest loads. It refers all of clojure.core into the namespace, then requires
 * the ring params, keyword-params and servlet namespaces along with torvania.api.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/** Refers clojure.core into torvania.rest and requires the namespaces it calls. */
public final class rest$loading__4784__auto__ extends AFunction {
    static final Var referVar = RT.var("clojure.core", "refer");
    static final Var requireVar = RT.var("clojure.core", "require");
    static final Symbol clojureCoreNs = Symbol.intern(null, "clojure.core");
    static final Symbol paramsNs = Symbol.intern(null, "ring.middleware.params");
    static final Symbol keywordParamsNs = Symbol.intern(null, "ring.middleware.keyword-params");
    static final Symbol servletNs = Symbol.intern(null, "ring.util.servlet");
    static final Symbol torvaniaApiNs = Symbol.intern(null, "torvania.api");

    public Object invoke() {
        // Binding Compiler.LOADER to the loader of this class makes require load the namespaces
        // through it. The finally pops the binding even when a require fails.
        Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            ((IFn) referVar.getRawRoot()).invoke(clojureCoreNs);
            return ((IFn) requireVar.getRawRoot()).invoke(paramsNs, keywordParamsNs, servletNs, torvaniaApiNs);
        } finally {
            Var.popThreadBindings();
        }
    }
}
