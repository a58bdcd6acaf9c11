/*
 * Starts Jetty on the port with two servlets in one context and returns the running server. Port 0
 * lets Jetty pick a free port, as the test does.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Util;

import javax.servlet.Servlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/** Starts a Jetty server on port: the routes at /*, the event servlet at /events/*. */
public final class rest$start extends AFunction {
    public Object invoke(Object port) {
        Server server = new Server(((Number) port).intValue());
        ServletContextHandler context = new ServletContextHandler();
        Object routes = rest__init.routesVar.getRawRoot();
        // The routes value is read here, once, so the servlet keeps whatever value the var holds
        // at start.
        context.addServlet(new ServletHolder((Servlet) ((IFn) rest__init.servletVar.getRawRoot()).invoke(routes)), "/*");
        ServletHolder events = new ServletHolder((Servlet) ((IFn) rest__init.eventServletVar.getRawRoot()).invoke());
        // Async support is required because the event servlet calls startAsync, which throws
        // IllegalStateException without it.
        events.setAsyncSupported(true);
        context.addServlet(events, "/events/*");
        server.setHandler(context);
        try {
            server.start();
        } catch (Exception e) {
            throw Util.sneakyThrow(e);
        }
        return server;
    }
}
