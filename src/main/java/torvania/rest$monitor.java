package torvania;

import clojure.lang.AFunction;

/** An HTML page that appends each transaction event of a database to itself. */
public final class rest$monitor extends AFunction {
    public Object invoke(Object req, Object storage, Object dbname) {
        String alias = storage + "/" + dbname;
        // The page subscribes to /events/S/D and appends each event's data as textContent, so the
        // edn is shown as text and not parsed as HTML.
        return rest$fn__10275.page(200, "text/html", "<html><head><title>" + alias + "</title></head><body><h1>"
                + alias + "</h1><pre id=\"events\"></pre><script>\nnew EventSource('/events/" + alias + "').onmessage ="
                + " function (e) { document.getElementById('events').textContent += e.data + '\\n'; };\n</script></body></html>");
    }
}
