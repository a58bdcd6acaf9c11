/*
 * Feeds the transactions of one database to its event-stream clients. It connects, takes the
 * tx-report queue of the connection and starts a daemon thread that blocks on that queue. Each
 * report is converted by prep-tx-ret, printed as edn and written as one server-sent event to every
 * writer in the shared clients set.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;

/** Starts a daemon thread that writes each transaction of database desc ("STORAGE/DBNAME") to its clients. */
public final class rest$service_queue extends AFunction {
    static final Var txReportQueueVar = RT.var("torvania.api", "tx-report-queue");

    public Object invoke(Object desc, Object clients) {
        String[] p = ((String) desc).split("/");
        Object conn = ((IFn) rest__init.connVar.getRawRoot()).invoke(p[0], p[1]);
        BlockingQueue<?> queue = (BlockingQueue<?>) ((IFn) txReportQueueVar.getRawRoot()).invoke(conn);
        Thread thread = new Thread(() -> {
            while (true) {
                Object report;
                try {
                    report = queue.take();
                } catch (InterruptedException e) {
                    // An interrupt ends the thread; otherwise it keeps running, and being a daemon
                    // it does not keep the JVM alive.
                    return;
                }
                Object data = ((IFn) rest__init.prepTxRetVar.getRawRoot()).invoke(report, p[0], p[1]);
                // The blank line after the data line ends the event in the event-stream format.
                String event = "data: " + ((IFn) rest$response.prStrVar.getRawRoot()).invoke(data) + "\n\n";
                for (Iterator<?> i = ((Collection<?>) clients).iterator(); i.hasNext(); ) {
                    PrintWriter writer = (PrintWriter) i.next();
                    writer.print(event);
                    // checkError flushes; it is true once the client has gone
                    if (writer.checkError()) {
                        // Removing through the iterator drops a client that has gone. The set made
                        // by the event servlet permits this while other threads add writers.
                        i.remove();
                    }
                }
            }
        }, "service-queue " + desc);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
