package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.ArrayList;
import java.util.List;

/** The datoms of an index, components from params e, a and v in the index's order, windowed and limited. */
public final class rest$get_datoms extends AFunction {
    static final Var datomsVar = RT.var("torvania.api", "datoms");
    static final Var mapVar = RT.var("clojure.core", "map");

    public Object invoke(Object req, Object storage, Object dbname, Object index) {
        Object params = RT.get(req, rest$wrap_reading_params.paramsKeyword);
        // The db is windowed before reading, so as-of, since and history also narrow the datoms.
        Object db = ((IFn) rest__init.windowedVar.getRawRoot()).invoke(rest$get_db.db(storage, dbname), params);
        List<Object> args = new ArrayList<>(List.of(db, Keyword.intern((String) index)));
        // an index names its components in order: eavt takes e, a, v
        for (char c : ((String) index).substring(0, 3).toCharArray()) {
            Object component = RT.get(params, Keyword.intern(String.valueOf(c)));
            if (component == null) {
                break;
            }
            args.add(component);
        }
        return ((IFn) rest__init.responseVar.getRawRoot()).invoke(datomMaps(datomsVar.applyTo(RT.seq(args)), params));
    }

    /**
     * Datoms become maps before limited drops offset, takes limit and makes a vector.
     */
    static Object datomMaps(Object datoms, Object params) {
        return ((IFn) rest__init.limitedVar.getRawRoot())
                .invoke(((IFn) mapVar.getRawRoot()).invoke(rest__init.datomToMapVar.getRawRoot(), datoms), params);
    }
}
