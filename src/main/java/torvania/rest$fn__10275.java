/*
 * Routes a ring request. The uri is reduced to a pattern in which the storage and dbname segments
 * become S and D and a trailing identifier becomes X. That pattern is joined to the method name
 * and dispatched on as one string, while the handlers receive the real segments. page builds plain
 * ring responses and is shared with other handlers.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

/** The routes: dispatches a request on its method and uri; anything else is a 404. */
public final class rest$fn__10275 extends AFunction {
    static final Keyword requestMethodKeyword = RT.keyword(null, "request-method");
    static final Keyword uriKeyword = RT.keyword(null, "uri");

    public Object invoke(Object req) {
        String uri = (String) RT.get(req, uriKeyword);
        // "/db/S/D/datoms/eavt" splits into "", "db", S, D, "datoms", "eavt": the route is "/db/S/D/datoms/X"
        String[] p = uri.split("/");
        // Fewer than four segments keep the uri as it is: / splits into an empty array because
        // trailing empty strings are dropped, /tst splits into two parts and /api/query into
        // three.
        String route = p.length < 4 ? uri
                : "/" + p[1] + "/S/D" + (p.length > 4 ? "/" + p[4] : "") + (p.length == 6 ? "/X" : p.length > 6 ? "/X/" : "");
        // Ring method keywords are lower case, so every case is written with get, put or post.
        switch (((Keyword) RT.get(req, requestMethodKeyword)).getName() + " " + route) {
            case "get /":
                return ((IFn) rest__init.indexVar.getRawRoot()).invoke(req);
            case "get /tst":
            case "post /tst":
                return ((IFn) rest__init.tstVar.getRawRoot()).invoke(req);
            case "put /db/S/D":
                return ((IFn) rest__init.createDbVar.getRawRoot()).invoke(req, p[2], p[3]);
            case "get /db/S/D":
                return ((IFn) rest__init.getDbVar.getRawRoot()).invoke(req, p[2], p[3]);
            case "post /db/S/D":
                return ((IFn) rest__init.transactVar.getRawRoot()).invoke(req, p[2], p[3]);
            case "get /db/S/D/datoms/X":
                return ((IFn) rest__init.getDatomsVar.getRawRoot()).invoke(req, p[2], p[3], p[5]);
            case "get /db/S/D/range":
                return ((IFn) rest__init.getRangeVar.getRawRoot()).invoke(req, p[2], p[3]);
            case "get /db/S/D/entity/X":
                return ((IFn) rest__init.getEntityVar.getRawRoot()).invoke(req, p[2], p[3], p[5]);
            case "get /api/query":
                return ((IFn) rest__init.queryVar.getRawRoot()).invoke(req);
            case "get /monitor/S/D":
                return ((IFn) rest__init.monitorVar.getRawRoot()).invoke(req, p[2], p[3]);
            default:
                // Unknown paths answer 404, and so do known paths called with another method, such
                // as /db/S/D/nosuch or DELETE /db/S/D.
                return page(404, "text/plain", "Not found\n");
        }
    }

    /**
     * Builds a ring response map with the given status, a single Content-Type header and a string
     * body.
     */
    static Object page(int status, String type, String body) {
        return RT.map(rest$response.statusKeyword, status, rest$response.headersKeyword, RT.map("Content-Type", type),
                rest$response.bodyKeyword, body);
    }
}
