package torvania;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

/** Keeps the map of storage aliases to URIs as the root of torvania.rest/storage-map. */
public final class rest$set_storage_map extends AFunction {
    static final Var storageMapVar = RT.var("torvania.rest", "storage-map");

    public Object invoke(Object aliasUriMap) {
        // bindRoot replaces the value for all threads, and db_uri and index read the new map on
        // later requests.
        storageMapVar.bindRoot(aliasUriMap);
        return storageMapVar;
    }
}
