/*
 * Reads one edn form from a string with *read-eval* bound to false, so a #= form throws instead of
 * being evaluated. The finally restores the binding for this thread.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** read-string with *read-eval* off. */
public final class rest$safe_read_string extends AFunction {
    static final Var readEvalVar = RT.var("clojure.core", "*read-eval*");
    static final Var readStringVar = RT.var("clojure.core", "read-string");

    public Object invoke(Object str) {
        Var.pushThreadBindings(RT.mapUniqueKeys(readEvalVar, Boolean.FALSE));
        try {
            return ((IFn) readStringVar.getRawRoot()).invoke(str);
        } finally {
            Var.popThreadBindings();
        }
    }
}
