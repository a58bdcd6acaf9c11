package torvania;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.util.Objects;

/** The URI of a database: its storage's URI with dbname appended. */
public final class rest$db_uri extends AFunction {
    public Object invoke(Object storage, Object dbname) {
        return Objects.toString(RT.get(rest$set_storage_map.storageMapVar.getRawRoot(), storage), "") + dbname;
    }
}
