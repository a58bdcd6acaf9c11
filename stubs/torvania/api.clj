;; Stand-in for the torvania peer library and its storage: databases kept in memory, in this process.
(ns torvania.api)

(defrecord Datom [e a v tx added])

(def ^:private databases (atom {}))
(def ^:private counter (atom 1000))

(defn create-database [uri]
  (let [[old] (swap-vals! databases update uri #(or % {:db (atom {:datoms [] :t 0}) :queues (atom [])}))]
    (not (contains? old uri))))

(defn connect [uri]
  (or (@databases uri) (throw (ex-info (str "No database " uri) {:uri uri}))))

(defn db [conn] @(:db conn))
(defn basis-t [db] (:t db))
(defn as-of [db t] (assoc db :as-of t))
(defn since [db t] (assoc db :since t))
(defn history [db] (assoc db :history true))

(defn- visible
  "The datoms of db's window: every add and retract with history, else those that stand."
  [{:keys [datoms as-of since history]}]
  (let [window (filter #(and (or (nil? as-of) (<= (:tx %) as-of)) (or (nil? since) (> (:tx %) since))) datoms)]
    (if history
      window
      (vals (reduce (fn [m {:keys [e a v added] :as d}] (if added (assoc m [e a v] d) (dissoc m [e a v])))
                    {} window)))))

(defn tx-report-queue [conn]
  (let [queue (java.util.concurrent.LinkedBlockingQueue.)]
    (swap! (:queues conn) conj queue)
    queue))

(defn transact [conn tx-data]
  (locking conn
    (let [before @(:db conn)
          tx (swap! counter inc)
          tempids (atom {})
          id (fn [e] (if (or (string? e) (and (number? e) (neg? e)))
                       (or (@tempids e) ((swap! tempids assoc e (swap! counter inc)) e))
                       e))
          ops (vec (mapcat (fn [x] (if (map? x)
                                     (let [e (if (contains? x :db/id) (id (:db/id x)) (swap! counter inc))]
                                       (for [[a v] (dissoc x :db/id)] [:db/add e a v]))
                                     [(update x 1 id)]))
                           (cons [:db/add tx :db/txInstant (java.util.Date.)] tx-data)))
          ;; one value an entity and attribute: an add of another value retracts the old one
          [_ out] (reduce (fn [[values out] [op e a v]]
                            (let [old (values [e a])]
                              (cond (and (= op :db/add) (not= old v))
                                    [(assoc values [e a] v)
                                     (cond-> out (some? old) (conj (->Datom e a old tx false)) true (conj (->Datom e a v tx true)))]
                                    (and (= op :db/retract) (= old v))
                                    [(dissoc values [e a]) (conj out (->Datom e a v tx false))]
                                    :else [values out])))
                          [(into {} (map (juxt (juxt :e :a) :v)) (visible before)) []]
                          ops)
          after (-> before (update :datoms into out) (assoc :t tx))
          report {:db-before before :db-after after :tx-data out :tempids @tempids}]
      (reset! (:db conn) after)
      (doseq [queue @(:queues conn)] (.put ^java.util.concurrent.BlockingQueue queue report))
      (delay report))))

(def ^:private orders {:eavt [:e :a :v] :aevt [:a :e :v] :avet [:a :v :e] :vaet [:v :a :e]})

(defn- compare-any
  "Compares values of one type as they compare, values of different types by their type's name."
  [x y]
  (if (= (type x) (type y)) (compare x y) (compare (str (type x)) (str (type y)))))

(defn datoms [db index & components]
  (let [ks (conj (or (orders index) (throw (IllegalArgumentException. (str "No index " index)))) :tx)
        key (fn [d] (mapv #(% d) ks))]
    (->> (visible db)
         (filter #(= components (seq (take (count components) (key %)))))
         (sort-by key #(or (first (remove zero? (map compare-any %1 %2))) 0)))))

(defn index-range [db attrid start end]
  (filter #(and (or (nil? start) (>= (compare-any (:v %) start) 0)) (or (nil? end) (neg? (compare-any (:v %) end))))
          (datoms db :avet attrid)))

(defn entity [db eid]
  (into {:db/id eid} (map (juxt :a :v)) (datoms db :eavt eid)))

(defn- unify
  "binding extended so that the pattern's terms match values, or nil."
  [binding terms values]
  (reduce (fn [b [term value]]
            (cond (= term '_) b
                  (and (symbol? term) (.startsWith (name term) "?"))
                  (cond (not (contains? b term)) (assoc b term value) (= (b term) value) b :else (reduced nil))
                  (= term value) b
                  :else (reduced nil)))
          binding (map vector terms values)))

(defn q [query & inputs]
  (let [{:keys [find in where]} (if (map? query)
                                  query
                                  (into {} (map (fn [[[k] terms]] [k (vec terms)])) (partition 2 (partition-by keyword? query))))
        binding (zipmap (or in '[$]) inputs)
        datoms (visible (binding '$))]
    (set (for [b (reduce (fn [bindings pattern]
                           (for [b bindings d datoms :let [b (unify b pattern ((juxt :e :a :v :tx) d))] :when b] b))
                         [binding] where)]
           (mapv b find)))))
