package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;

/** The request's params, as the reading middleware made them. */
public final class rest$tst extends AFunction {
    public Object invoke(Object req) {
        // Echoes the params after edn reading, so limit=2 comes back as the number 2, not "2".
        return ((IFn) rest__init.responseVar.getRawRoot()).invoke(RT.get(req, rest$wrap_reading_params.paramsKeyword));
    }
}
