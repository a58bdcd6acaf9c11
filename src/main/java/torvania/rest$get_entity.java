/*
 * Answers GET /db/STORAGE/DBNAME/entity/EID with the attributes of the entity, read from a db
 * windowed by the request params.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** The attributes of an entity with its :db/id, in a windowed db. */
public final class rest$get_entity extends AFunction {
    static final Var entityVar = RT.var("torvania.api", "entity");
    static final Var intoVar = RT.var("clojure.core", "into");
    static final Keyword dbIdKeyword = RT.keyword("db", "id");

    public Object invoke(Object req, Object storage, Object dbname, Object eid) {
        Object params = RT.get(req, rest$wrap_reading_params.paramsKeyword);
        Object db = ((IFn) rest__init.windowedVar.getRawRoot()).invoke(rest$get_db.db(storage, dbname), params);
        // The EID path segment must be a decimal long; anything else throws NumberFormatException.
        Long id = Long.valueOf((String) eid);
        // into starts from {:db/id id} and adds the attribute entries of the entity, giving for
        // example {:db/id 17 :person/name "Ann"}.
        Object entity = ((IFn) intoVar.getRawRoot()).invoke(RT.map(dbIdKeyword, id), ((IFn) entityVar.getRawRoot()).invoke(db, id));
        return ((IFn) rest__init.responseVar.getRawRoot()).invoke(entity);
    }
}
