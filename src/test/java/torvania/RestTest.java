/*
 * Exercises the handlers over real HTTP. The class requires torvania.rest, maps the alias mem,
 * starts a server, then sends requests and parses the edn bodies that come back. Every test that
 * creates or transacts uses its own database name, so no two such tests share data.
 */
package torvania;

import clojure.java.api.Clojure;
import clojure.lang.RT;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.stream.Stream;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The jobs of torvania.rest through the server, started as -main starts it, on the in-memory stand-in. */
public class RestTest {
    static final HttpClient client = HttpClient.newHttpClient();
    static String base;

    @BeforeClass
    public static void start() {
        Clojure.var("clojure.core", "require").invoke(Clojure.read("torvania.rest"));
        Clojure.var("torvania.rest", "set-storage-map").invoke(Clojure.read("{\"mem\" \"torvania:mem://\"}"));
        // Port 0 lets Jetty pick a free port, and base reads that port back from the first
        // connector.
        Server server = (Server) Clojure.var("torvania.rest", "start").invoke(0);
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    static HttpResponse<String> send(String method, String path, String type, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
        if (type != null) {
            request.header("Content-Type", type);
        }
        // A null body sends no body at all, which is what PUT and GET use here.
        return client.send(request.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
                : HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String path) throws Exception {
        return send("GET", path, null, null);
    }

    /**
     * Params are edn, so vectors, quoted strings and brackets are URL-encoded before they go into
     * a query string.
     */
    static String enc(String edn) {
        return URLEncoder.encode(edn, StandardCharsets.UTF_8);
    }

    static Object at(Object map, String key) {
        // The key is read as edn: ":basis-t" gives a keyword, and "-1" gives the long -1 used as a
        // tempid key.
        return RT.get(map, Clojure.read(key));
    }

    static Object edn(HttpResponse<String> response) {
        return Clojure.read(response.body());
    }

    /** The :v of each datom that path answers, as edn. */
    static String values(String path) throws Exception {
        // printString gives the edn text, such as ["Ann" "Bob"], which the tests compare as a
        // plain string.
        return RT.printString(Clojure.var("clojure.core", "mapv").invoke(Clojure.read(":v"), edn(get(path))));
    }

    /** Creates mem/NAME and transacts Ann, then Bob; returns Ann's report. */
    static Object people(String name) throws Exception {
        send("PUT", "/db/mem/" + name, null, null);
        // Ann and Bob go in separate transactions, so the db-after basis-t of Ann's transaction
        // separates them for as-of and since.
        Object ann = edn(send("POST", "/db/mem/" + name, "application/edn", "[{:db/id -1 :person/name \"Ann\"}]"));
        send("POST", "/db/mem/" + name, "application/edn", "[{:db/id -1 :person/name \"Bob\"}]");
        return ann;
    }

    static long basisT(Object report, String db) {
        // report is a parsed transaction report, and db names either :db-before or :db-after.
        return (Long) at(at(report, db), ":basis-t");
    }

    @Test
    public void indexNamesEachStorage() throws Exception {
        assertTrue(get("/").body().contains("<li>mem</li>"));
    }

    @Test
    public void tstAnswersParamsReadAsEdnOrLeftAsStrings() throws Exception {
        // limit=2 reads as 2, :x as a keyword and [1 2] as a vector, while the unbalanced (unread
        // fails to read and stays a string.
        HttpResponse<String> response = get("/tst?limit=2&a=:x&q=" + enc("[1 2]") + "&v=" + enc("(unread"));
        assertEquals(Clojure.read("{:limit 2 :a :x :q [1 2] :v \"(unread\"}"), edn(response));
    }

    @Test
    public void unknownPathIs404() throws Exception {
        // Five segments give the route /db/S/D/nosuch, which no case matches.
        assertEquals(404, get("/db/mem/people/nosuch").statusCode());
    }

    @Test
    public void createDbAnswers201ThenWhenItExists200() throws Exception {
        HttpResponse<String> created = send("PUT", "/db/mem/created", null, null);
        assertEquals(201, created.statusCode());
        assertEquals(Clojure.read("{:db/alias \"mem/created\"}"), edn(created));
        // A second PUT finds the database already there, so create-database is falsy and the
        // status is 200.
        assertEquals(200, send("PUT", "/db/mem/created", null, null).statusCode());
    }

    @Test
    public void getDbAnswersTheBasisOrAnErrorForAnUnknownDb() throws Exception {
        Object ann = people("basis");
        Object db = edn(get("/db/mem/basis"));
        assertEquals("mem/basis", at(db, ":db/alias"));
        // The db after Bob's transaction is later than Ann's db-after, so its basis-t is larger.
        assertTrue((Long) at(db, ":basis-t") > basisT(ann, ":db-after"));
        // The test expects an unknown database to surface as a 500 from the routes servlet.
        assertEquals(500, get("/db/mem/nosuch").statusCode());
    }

    @Test
    public void transactTakesAnEdnBodyOrTheTxDataParam() throws Exception {
        send("PUT", "/db/mem/tx", null, null);
        HttpResponse<String> body = send("POST", "/db/mem/tx", "application/edn",
                "[{:db/id -1 :person/name \"Ann\"} {:db/id -2 :person/name \"Bob\"}]");
        assertEquals(201, body.statusCode());
        Object report = edn(body);
        // The tempids -1 and -2 give two entries.
        assertEquals(2, RT.count(at(report, ":tempids")));
        assertTrue(basisT(report, ":db-after") > basisT(report, ":db-before"));
        assertTrue(body.body().contains(":v \"Ann\"") && body.body().contains(":v \"Bob\""));
        HttpResponse<String> form = send("POST", "/db/mem/tx", "application/x-www-form-urlencoded",
                "tx-data=" + enc("[{:db/id -1 :person/name \"Cid\"}]"));
        assertEquals(201, form.statusCode());
        assertTrue(form.body().contains(":v \"Cid\""));
    }

    @Test
    public void datomsTakeTheComponentsOfTheirIndex() throws Exception {
        people("datoms");
        // aevt receives only a here, so both names come back, Ann first.
        assertEquals("[\"Ann\" \"Bob\"]", values("/db/mem/datoms/datoms/aevt?a=:person/name"));
        // avet takes a and then v; the v param is a quoted edn string, so it reads as "Bob" and
        // not as a symbol.
        assertEquals("[\"Bob\"]", values("/db/mem/datoms/datoms/avet?a=:person/name&v=" + enc("\"Bob\"")));
        // The test expects 500 for xyz, which names no index.
        assertEquals(500, get("/db/mem/datoms/datoms/xyz").statusCode());
    }

    @Test
    public void limitAndOffsetCutTheDatoms() throws Exception {
        people("limited");
        String path = "/db/mem/limited/datoms/aevt?a=:person/name";
        // With two datoms, limit 1 keeps Ann, limit 0 keeps none because 0 is truthy, and offset 1
        // drops Ann.
        assertEquals("[\"Ann\"]", values(path + "&limit=1"));
        assertEquals("[]", values(path + "&limit=0"));
        assertEquals("[\"Bob\"]", values(path + "&offset=1"));
    }

    @Test
    public void asOfAndSinceWindowTheDb() throws Exception {
        // t is the basis-t just after Ann's transaction, so as-of t sees only Ann and since t sees
        // only Bob, who came later.
        long t = basisT(people("windowed"), ":db-after");
        String path = "/db/mem/windowed/datoms/aevt?a=:person/name";
        assertEquals("[\"Ann\"]", values(path + "&as-of=" + t));
        assertEquals("[\"Bob\"]", values(path + "&since=" + t));
    }

    @Test
    public void rangeStartsAtStartAndNeedsA() throws Exception {
        people("range");
        // Ann sorts before the start value "B" and Bob sorts after it, so only Bob is in the
        // range.
        assertEquals("[\"Bob\"]", values("/db/mem/range/range?a=:person/name&start=" + enc("\"B\"")));
        HttpResponse<String> missing = get("/db/mem/range/range?start=" + enc("\"B\""));
        // Without a, get-range answers 400 before opening a connection.
        assertEquals(400, missing.statusCode());
    }

    @Test
    public void entityHasItsAttributesAndId() throws Exception {
        // Tempid -1 resolves to Ann's entity id, which is then fetched.
        Object ann = at(at(people("entity"), ":tempids"), "-1");
        assertEquals(Clojure.read("{:db/id " + ann + " :person/name \"Ann\"}"), edn(get("/db/mem/entity/entity/" + ann)));
    }

    @Test
    public void queryJoinsPatternsOverTheAliasedDbAndInputs() throws Exception {
        Object ann = at(at(people("query"), ":tempids"), "-1");
        String db = "{:db/alias \"mem/query\"}";
        HttpResponse<String> names = get("/api/query?q=" + enc("[:find ?n :where [_ :person/name ?n]]") + "&args=" + enc("[" + db + "]"));
        // The order of find results is not fixed, so the tuples are compared as a set.
        assertEquals(Clojure.read("#{[\"Ann\"] [\"Bob\"]}"), RT.set(((java.util.List<?>) edn(names)).toArray()));
        HttpResponse<String> id = get("/api/query?q=" + enc("[:find ?e :in $ ?n :where [?e :person/name ?n]]")
                + "&args=" + enc("[" + db + " \"Ann\"]"));
        assertEquals(Clojure.read("[[" + ann + "]]"), edn(id));
    }

    /**
     * The timeout ends the test if the stream never yields a data line.
     */
    @Test(timeout = 20000)
    public void eventsStreamEachTransaction() throws Exception {
        send("PUT", "/db/mem/events", null, null);
        HttpResponse<Stream<String>> events = client.send(HttpRequest.newBuilder(URI.create(base + "/events/mem/events")).build(),
                HttpResponse.BodyHandlers.ofLines());
        // Receiving the headers means the servlet has added this client before flushing, so the
        // following transaction reaches it.
        assertTrue(events.headers().firstValue("Content-Type").get().startsWith("text/event-stream"));
        send("POST", "/db/mem/events", "application/edn", "[{:person/name \"Eve\"}]");
        // findFirst blocks on the open stream until the service-queue thread writes the event.
        String event = events.body().filter(line -> line.startsWith("data: ")).findFirst().get();
        assertTrue(event.contains(":v \"Eve\""));
    }

    @Test
    public void eventsOfAnUnknownDbAre503() throws Exception {
        // The test expects connecting to mem/nosuch to fail, which makes the event servlet answer
        // 503.
        assertEquals(503, get("/events/mem/nosuch").statusCode());
    }

    @Test
    public void monitorFollowsTheEventsOfItsDb() throws Exception {
        // The page only embeds the event URL of its database, so it is served without that
        // database being opened.
        assertTrue(get("/monitor/mem/people").body().contains("new EventSource('/events/mem/people')"));
    }
}
