/*
 * Loads the torvania.rest Clojure namespace into the runtime when this class is initialized. The
 * static initializer first fills the public static fields through initConstants, which interns
 * each var reference and builds its :arglists metadata. It then pushes namespace and loader
 * bindings and calls load. load switches to the namespace, turns on reflection warnings for the
 * rest of the load, and gives each var its root in a fixed order, wrapping routes in three
 * middleware layers. The fields are the only state the two methods share, so initConstants must
 * run before load.
 */
package torvania;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loader for the torvania.rest namespace. Running the static initializer interns every var and
 * binds each root, so the namespace is usable as soon as this class is initialized.
 */
public class rest__init {
    /**
     * The fields are null until initConstants assigns them, and none is final, so load uses
     * whatever they hold when it runs. From setStorageMapVar on, most torvania.rest vars come as a
     * triple: the Var, an Arglists list, and a Meta map holding an equal list under :arglists.
     * load attaches the Meta map to the var.
     */
    public static Var inNsVar;
    /**
     * Holds a Symbol, not a function; Symbol extends AFn in Clojure, so it fits this field type
     * and is passed to in-ns as the namespace name.
     */
    public static AFn torvaniaRestNs;
    public static Var warnOnReflectionVar;
    public static Var setStorageMapVar;
    /**
     * Keywords are interned, so this is the same Keyword instance that each RT.keyword(null,
     * "arglists") call in initConstants returns.
     */
    public static Keyword arglistsKeyword;
    public static Object setStorageMapArglists;
    /**
     * Typed AFn but built by RT.map as a persistent map; load casts it to IPersistentMap for
     * setMeta, which holds because Clojure's persistent maps implement both.
     */
    public static AFn setStorageMapMeta;
    public static Var indexVar;
    public static Object indexArglists;
    public static AFn indexMeta;
    public static Var safeReadStringVar;
    public static Object safeReadStringArglists;
    public static AFn safeReadStringMeta;
    public static Var dbUriVar;
    public static Object dbUriArglists;
    public static AFn dbUriMeta;
    public static Var connVar;
    public static Object connArglists;
    public static AFn connMeta;
    public static Var responseVar;
    public static Object responseArglists;
    public static AFn responseMeta;
    public static Var tstVar;
    public static Object tstArglists;
    public static AFn tstMeta;
    public static Var monitorVar;
    public static Object monitorArglists;
    public static AFn monitorMeta;
    public static Var createDbVar;
    public static Object createDbArglists;
    public static AFn createDbMeta;
    public static Var windowedVar;
    public static Object windowedArglists;
    public static AFn windowedMeta;
    public static Var limitedVar;
    public static Object limitedArglists;
    public static AFn limitedMeta;
    public static Var getDbVar;
    public static Object getDbArglists;
    public static AFn getDbMeta;
    public static Var datomToMapVar;
    public static Object datomToMapArglists;
    public static AFn datomToMapMeta;
    public static Var prepTxRetVar;
    public static Object prepTxRetArglists;
    public static AFn prepTxRetMeta;
    public static Var transactVar;
    public static Object transactArglists;
    public static AFn transactMeta;
    public static Var queryVar;
    public static Object queryArglists;
    public static AFn queryMeta;
    public static Var getDatomsVar;
    public static Object getDatomsArglists;
    public static AFn getDatomsMeta;
    public static Var getRangeVar;
    public static Object getRangeArglists;
    public static AFn getRangeMeta;
    public static Var getEntityVar;
    public static Object getEntityArglists;
    public static AFn getEntityMeta;
    public static Var wrapReadingParamsVar;
    public static Object wrapReadingParamsArglists;
    public static AFn wrapReadingParamsMeta;
    /**
     * Unlike the vars around it, routes has no Arglists or Meta field: load binds its root to the
     * value the middleware returns and never sets its metadata.
     */
    public static Var routesVar;
    /**
     * Vars from the Ring middleware namespaces; load reads their roots but never binds them.
     */
    public static Var wrapParamsVar;
    public static Var wrapKeywordParamsVar;
    public static Var servletVar;
    public static Object servletArglists;
    public static AFn servletMeta;
    public static Var serviceQueueVar;
    public static Object serviceQueueArglists;
    public static AFn serviceQueueMeta;
    public static Var eventServletVar;
    public static Object eventServletArglists;
    public static AFn eventServletMeta;
    public static Var startVar;
    public static Object startArglists;
    public static AFn startMeta;
    public static Var mainVar;
    public static Object mainArglists;
    public static AFn mainMeta;

    static {
        // One catch covers both initConstants and load, so a failure in either aborts class
        // initialization.
        try {
            // Must run first: load dereferences these fields, and before this call every one of
            // them is null, so load would fail with a NullPointerException.
            initConstants();
            // This pushes thread bindings for the namespace and class loader. The set of
            // *warn-on-reflection* in load needs a thread binding too, because Var.set throws
            // without one. RT.load, which require calls, pushes it before initializing this class.
            clojure.lang.Compiler.pushNSandLoader(rest__init.class.getClassLoader());
            try {
                // Only load runs under the pushed bindings; initConstants runs before they exist
                // and does not need them.
                load();
            } finally {
                // Pops those bindings even when load fails. Otherwise the calling thread keeps
                // torvania.rest as its current namespace.
                Var.popThreadBindings();
            }
        } catch (Throwable t) {
            // Rethrows the original Throwable unwrapped. As it leaves the static initializer, the
            // JVM wraps any non-Error in ExceptionInInitializerError and marks the class as
            // failed, and later attempts to use the class throw NoClassDefFoundError.
            throw rethrow(t);
        }
    }

    /**
     * Precondition: thread bindings for *ns* and *warn-on-reflection* must already exist, as the
     * static initializer and RT.load arrange; both in-ns and the set call below change the thread
     * binding and throw without one. Calling load again under those bindings rebinds every root to
     * fresh instances.
     */
    public static void load() {
        ((IFn)inNsVar.getRawRoot()).invoke(torvaniaRestNs);
        // Invoked with no arguments and its result dropped; it runs after in-ns, so it sees
        // torvania.rest as the current namespace.
        new rest$loading__4784__auto__().invoke();
        // Applies only to the thread binding that RT.load pushed, so it lasts for the rest of this
        // load and is gone once RT.load returns.
        warnOnReflectionVar.set(Boolean.TRUE);
        // Runs after reflection warnings are on and before any var root below is bound; its result
        // is dropped as well.
        new rest$fn__10206().invoke();
        // Each function var follows the same two steps: setMeta installs the :arglists map built
        // in initConstants, then bindRoot makes a new instance of the matching rest$ class the
        // root, so invoking or dereferencing the var reaches it from this point on.
        Var var = rest__init.setStorageMapVar;
        var.setMeta((IPersistentMap)setStorageMapMeta);
        var.bindRoot(new rest$set_storage_map());
        Var var2 = rest__init.indexVar;
        var2.setMeta((IPersistentMap)indexMeta);
        var2.bindRoot(new rest$index());
        Var var3 = rest__init.safeReadStringVar;
        var3.setMeta((IPersistentMap)safeReadStringMeta);
        var3.bindRoot(new rest$safe_read_string());
        Var var4 = rest__init.dbUriVar;
        var4.setMeta((IPersistentMap)dbUriMeta);
        var4.bindRoot(new rest$db_uri());
        Var var5 = rest__init.connVar;
        var5.setMeta((IPersistentMap)connMeta);
        var5.bindRoot(new rest$conn());
        Var var6 = rest__init.responseVar;
        var6.setMeta((IPersistentMap)responseMeta);
        var6.bindRoot(new rest$response());
        Var var7 = rest__init.tstVar;
        var7.setMeta((IPersistentMap)tstMeta);
        var7.bindRoot(new rest$tst());
        Var var8 = rest__init.monitorVar;
        var8.setMeta((IPersistentMap)monitorMeta);
        var8.bindRoot(new rest$monitor());
        Var var9 = rest__init.createDbVar;
        var9.setMeta((IPersistentMap)createDbMeta);
        var9.bindRoot(new rest$create_db());
        Var var10 = rest__init.windowedVar;
        var10.setMeta((IPersistentMap)windowedMeta);
        var10.bindRoot(new rest$windowed());
        Var var11 = rest__init.limitedVar;
        var11.setMeta((IPersistentMap)limitedMeta);
        var11.bindRoot(new rest$limited());
        Var var12 = rest__init.getDbVar;
        var12.setMeta((IPersistentMap)getDbMeta);
        var12.bindRoot(new rest$get_db());
        Var var13 = rest__init.datomToMapVar;
        var13.setMeta((IPersistentMap)datomToMapMeta);
        var13.bindRoot(new rest$datom__GT_map());
        Var var14 = rest__init.prepTxRetVar;
        var14.setMeta((IPersistentMap)prepTxRetMeta);
        var14.bindRoot(new rest$prep_tx_ret());
        Var var15 = rest__init.transactVar;
        var15.setMeta((IPersistentMap)transactMeta);
        var15.bindRoot(new rest$transact());
        Var var16 = rest__init.queryVar;
        var16.setMeta((IPersistentMap)queryMeta);
        var16.bindRoot(new rest$query());
        Var var17 = rest__init.getDatomsVar;
        var17.setMeta((IPersistentMap)getDatomsMeta);
        var17.bindRoot(new rest$get_datoms());
        Var var18 = rest__init.getRangeVar;
        var18.setMeta((IPersistentMap)getRangeMeta);
        var18.bindRoot(new rest$get_range());
        Var var19 = rest__init.getEntityVar;
        var19.setMeta((IPersistentMap)getEntityMeta);
        var19.bindRoot(new rest$get_entity());
        Var var20 = rest__init.wrapReadingParamsVar;
        var20.setMeta((IPersistentMap)wrapReadingParamsMeta);
        // wrap-reading-params must get its root here, before the next statement reads it. Moved
        // below, the routes composition would invoke an unbound value and throw.
        var20.bindRoot(new rest$wrap_reading_params());
        // routes handler wrapped in params, keyword-params and reading-params middleware
        routesVar.bindRoot(((IFn)wrapParamsVar.getRawRoot()).invoke(((IFn)wrapKeywordParamsVar.getRawRoot()).invoke(((IFn)wrapReadingParamsVar.getRawRoot()).invoke(new rest$fn__10275()))));
        Var var21 = rest__init.servletVar;
        var21.setMeta((IPersistentMap)servletMeta);
        var21.bindRoot(new rest$servlet());
        Var var22 = rest__init.serviceQueueVar;
        var22.setMeta((IPersistentMap)serviceQueueMeta);
        var22.bindRoot(new rest$service_queue());
        Var var23 = rest__init.eventServletVar;
        var23.setMeta((IPersistentMap)eventServletMeta);
        var23.bindRoot(new rest$event_servlet());
        Var var24 = rest__init.startVar;
        var24.setMeta((IPersistentMap)startMeta);
        var24.bindRoot(new rest$start());
        // -main is bound last, so by the time its root exists every other root in this namespace
        // is already in place.
        Var var25 = rest__init.mainVar;
        var25.setMeta((IPersistentMap)mainMeta);
        var25.bindRoot(new rest$_main());
    }

    /**
     * RT.var interns the var when it does not exist yet, so a reference can be built before its
     * namespace is loaded. Until a root is bound, invoking it throws. That is why wrap-params and
     * wrap-keyword-params must have roots by the time load binds routes.
     */
    public static void initConstants() {
        // load reads this var's raw root rather than invoking the var, which bypasses any thread
        // binding of in-ns.
        inNsVar = (Var) RT.var("clojure.core", "in-ns");
        // This is the namespace symbol passed to in-ns in load.
        torvaniaRestNs = Symbol.intern(null, "torvania.rest");
        warnOnReflectionVar = (Var) RT.var("clojure.core", "*warn-on-reflection*");
        setStorageMapVar = (Var) RT.var("torvania.rest", "set-storage-map");
        arglistsKeyword = RT.keyword(null, "arglists");
        // An arglists value is a list of vectors, one vector per arity; here a single arity taking
        // alias-uri-map. It is descriptive metadata only: the arities the function actually
        // accepts are decided by its class, not by this list.
        setStorageMapArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "alias-uri-map")}))));
        // The metadata is a map with one key. For db-uri it is {:arglists ([storage
        // dbname])}. It is built separately from the list in the line above, so the two are
        // distinct objects with equal contents.
        setStorageMapMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "alias-uri-map")}))))});
        indexVar = (Var) RT.var("torvania.rest", "index");
        // index and tst both record a single req parameter.
        indexArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req")}))));
        indexMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req")}))))});
        safeReadStringVar = (Var) RT.var("torvania.rest", "safe-read-string");
        safeReadStringArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "str")}))));
        safeReadStringMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "str")}))))});
        dbUriVar = (Var) RT.var("torvania.rest", "db-uri");
        // db-uri and conn record the same two parameters, storage then dbname, as separate but
        // equal lists.
        dbUriArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))));
        dbUriMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))))});
        connVar = (Var) RT.var("torvania.rest", "conn");
        connArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))));
        connMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))))});
        responseVar = (Var) RT.var("torvania.rest", "response");
        responseArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "data")}))));
        responseMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "data")}))))});
        tstVar = (Var) RT.var("torvania.rest", "tst");
        tstArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req")}))));
        tstMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req")}))))});
        monitorVar = (Var) RT.var("torvania.rest", "monitor");
        // monitor, create-db, get-db and transact all record the parameter vector [req storage
        // dbname].
        monitorArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req"), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))));
        monitorMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req"), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))))});
        createDbVar = (Var) RT.var("torvania.rest", "create-db");
        createDbArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req"), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))));
        createDbMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req"), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))))});
        windowedVar = (Var) RT.var("torvania.rest", "windowed");
        // The second parameter is a map destructuring form {:keys [basis-t as-of since history]},
        // built as an RT.map keyed by :keys whose value is a vector of four symbols, so the
        // recorded form names four keys read from one map argument.
        windowedArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "db"), RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "basis-t"), Symbol.intern(null, "as-of"), Symbol.intern(null, "since"), Symbol.intern(null, "history")}))})}))));
        windowedMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "db"), RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "basis-t"), Symbol.intern(null, "as-of"), Symbol.intern(null, "since"), Symbol.intern(null, "history")}))})}))))});
        limitedVar = (Var) RT.var("torvania.rest", "limited");
        // Same construction as windowed, with {:keys [offset limit]} after a data parameter.
        limitedArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "data"), RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "offset"), Symbol.intern(null, "limit")}))})}))));
        limitedMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "data"), RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "offset"), Symbol.intern(null, "limit")}))})}))))});
        getDbVar = (Var) RT.var("torvania.rest", "get-db");
        getDbArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req"), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))));
        getDbMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req"), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))))});
        datomToMapVar = (Var) RT.var("torvania.rest", "datom->map");
        datomToMapArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "d")}))));
        datomToMapMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "d")}))))});
        prepTxRetVar = (Var) RT.var("torvania.rest", "prep-tx-ret");
        // tx-ret takes the first slot, where transact records req; storage and dbname follow in
        // the same order.
        prepTxRetArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "tx-ret"), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))));
        prepTxRetMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "tx-ret"), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))))});
        transactVar = (Var) RT.var("torvania.rest", "transact");
        transactArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req"), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))));
        transactMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "req"), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))))});
        queryVar = (Var) RT.var("torvania.rest", "query");
        // The parameter vector holds only the map form {:keys [params]}, so query records one
        // argument from which only :params is named.
        queryArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "params")}))})}))));
        queryMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "params")}))})}))))});
        getDatomsVar = (Var) RT.var("torvania.rest", "get-datoms");
        // Here index is just a parameter name inside metadata, an unqualified symbol with no tie
        // to the torvania.rest/index var interned above.
        getDatomsArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "params")}))}), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname"), Symbol.intern(null, "index")}))));
        getDatomsMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "params")}))}), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname"), Symbol.intern(null, "index")}))))});
        getRangeVar = (Var) RT.var("torvania.rest", "get-range");
        // Same :params form and storage and dbname as get-datoms, but without the trailing index.
        getRangeArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "params")}))}), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))));
        getRangeMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "params")}))}), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname")}))))});
        getEntityVar = (Var) RT.var("torvania.rest", "get-entity");
        // Ends with eid where get-datoms ends with index.
        getEntityArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "params")}))}), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname"), Symbol.intern(null, "eid")}))));
        getEntityMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{RT.map(new Object[]{RT.keyword(null, "keys"), RT.vector((new Object[]{Symbol.intern(null, "params")}))}), Symbol.intern(null, "storage"), Symbol.intern(null, "dbname"), Symbol.intern(null, "eid")}))))});
        wrapReadingParamsVar = (Var) RT.var("torvania.rest", "wrap-reading-params");
        wrapReadingParamsArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "handler")}))));
        wrapReadingParamsMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "handler")}))))});
        routesVar = (Var) RT.var("torvania.rest", "routes");
        wrapParamsVar = (Var) RT.var("ring.middleware.params", "wrap-params");
        wrapKeywordParamsVar = (Var) RT.var("ring.middleware.keyword-params", "wrap-keyword-params");
        servletVar = (Var) RT.var("torvania.rest", "servlet");
        // servlet records the same single handler parameter as wrap-reading-params.
        servletArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "handler")}))));
        servletMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "handler")}))))});
        serviceQueueVar = (Var) RT.var("torvania.rest", "service-queue");
        // The :tag String metadata on desc is a type hint. With reflection warnings turned on in
        // load, it lets calls on desc compile without a reflection warning.
        serviceQueueArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "desc").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "String")})), Symbol.intern(null, "clients")}))));
        // withMeta returns a new symbol and leaves the interned desc without the tag; symbol
        // equality ignores metadata, so this tagged desc still equals a plain desc.
        serviceQueueMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "desc").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "String")})), Symbol.intern(null, "clients")}))))});
        eventServletVar = (Var) RT.var("torvania.rest", "event-servlet");
        // An empty vector records a single zero-argument arity for event-servlet.
        eventServletArglists = PersistentList.create(Arrays.asList(RT.vector(new Object[0])));
        eventServletMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(new Object[0])))});
        startVar = (Var) RT.var("torvania.rest", "start");
        startArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "port")}))));
        startMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "port")}))))});
        mainVar = (Var) RT.var("torvania.rest", "-main");
        // Records one variadic arity: & collects all arguments, and the nested vector destructures
        // that sequence, so for arguments "8080" "x" "y" the recorded form would bind port to
        // "8080" and args to ("x" "y").
        mainArglists = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "&"), RT.vector((new Object[]{Symbol.intern(null, "port"), Symbol.intern(null, "&"), Symbol.intern(null, "args")}))}))));
        mainMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "&"), RT.vector((new Object[]{Symbol.intern(null, "port"), Symbol.intern(null, "&"), Symbol.intern(null, "args")}))}))))});
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked and erased to Throwable, so it never throws
        // ClassCastException and t leaves with its original type. At the call in the static
        // initializer T is inferred as RuntimeException, so nothing needs declaring. The declared
        // return value is never produced; it only lets callers write throw rethrow(t) so the
        // compiler treats that path as ending.
        throw (T) t;
    }
}
