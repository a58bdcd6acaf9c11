/*
 * Answers GET / with a static HTML page that lists the keys of the storage map and the operations
 * the routes serve.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.RT;

/** An HTML page naming each storage alias and the operations. */
public final class rest$index extends AFunction {
    public Object invoke(Object req) {
        StringBuilder aliases = new StringBuilder();
        // RT.keys gives null for an empty storage map, so the loop adds nothing and the list stays
        // empty. Only the keys are read, so aliases are shown but their URIs never are.
        for (ISeq s = RT.keys(rest$set_storage_map.storageMapVar.getRawRoot()); s != null; s = s.next()) {
            aliases.append("<li>").append(s.first()).append("</li>");
        }
        // Ampersands in the listed query strings are written as HTML entities so that the page
        // text shows a plain ampersand.
        return rest$fn__10275.page(200, "text/html", "<html><head><title>torvania.rest</title></head><body>"
                + "<h1>torvania.rest</h1><h2>Storages</h2><ul>" + aliases + "</ul><h2>Operations</h2><ul>"
                + "<li>PUT /db/STORAGE/DBNAME: create a database</li>"
                + "<li>GET /db/STORAGE/DBNAME: its basis-t</li>"
                + "<li>POST /db/STORAGE/DBNAME: transact tx-data</li>"
                + "<li>GET /db/STORAGE/DBNAME/datoms/INDEX?e=&amp;a=&amp;v=: datoms of eavt, aevt, avet or vaet</li>"
                + "<li>GET /db/STORAGE/DBNAME/range?a=&amp;start=&amp;end=: an index range of attribute a</li>"
                + "<li>GET /db/STORAGE/DBNAME/entity/EID: an entity</li>"
                + "<li>GET /api/query?q=&amp;args=: a query</li>"
                + "<li>GET /monitor/STORAGE/DBNAME: a page following its transactions</li>"
                + "<li>GET /events/STORAGE/DBNAME: its transactions as server-sent events</li>"
                + "</ul><p>Params are edn. Reads take basis-t, as-of, since, history, offset and limit.</p></body></html>");
    }
}
