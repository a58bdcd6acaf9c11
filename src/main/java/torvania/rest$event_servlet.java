package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** A servlet that streams the transactions of /events/STORAGE/DBNAME as server-sent events. */
public final class rest$event_servlet extends AFunction {
    public Object invoke() {
        ConcurrentHashMap<String, Set<PrintWriter>> clients = new ConcurrentHashMap<>();
        return new HttpServlet() {
            protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                String desc = req.getPathInfo().substring(1);
                try {
                    String[] p = desc.split("/");
                    ((IFn) rest__init.connVar.getRawRoot()).invoke(p[0], p[1]);
                } catch (Exception e) {
                    // A desc without a slash fails at p[1] and ends here, just like a failed
                    // connect.
                    resp.sendError(503, "No database " + desc);
                    return;
                }
                resp.setContentType("text/event-stream;charset=UTF-8");
                // A zero timeout keeps the response open after doGet returns, so the service-queue
                // thread can keep writing to it.
                req.startAsync().setTimeout(0);
                PrintWriter writer = resp.getWriter();
                // computeIfAbsent runs its function at most once per key, so each database gets
                // one writer set and one service-queue thread per servlet.
                clients.computeIfAbsent(desc, d -> {
                    Set<PrintWriter> writers = ConcurrentHashMap.newKeySet();
                    ((IFn) rest__init.serviceQueueVar.getRawRoot()).invoke(d, writers);
                    return writers;
                }).add(writer);
                // headers go out once the client is joined, so a client that has them gets every later event
                writer.flush();
            }
        };
    }
}
