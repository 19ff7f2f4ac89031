;; Two universes on one key, kept in step through PostgreSQL, and the TTL cache.
;; Run from the project's root: see the README.
(require '[valvaria.universe.core :as universe]
         '[valvaria.universe.cache :as cache])

(def url (or (System/getenv "UNIVERSE_JDBC_URL") "jdbc:postgresql://localhost:5432/test?user=postgres"))
(def data-source (doto (org.postgresql.ds.PGSimpleDataSource.) (.setURL url)))
(def conn-a (.getConnection data-source))
(def conn-b (.getConnection data-source))

(with-open [statement (.createStatement conn-a)]
  (.execute statement "CREATE TABLE IF NOT EXISTS universe_example (key text PRIMARY KEY, value bytea)"))
(universe/start-listener! data-source)

(def a (universe/make conn-a "universe_example" "counter" 0))
(def b (universe/make conn-b "universe_example" "counter" 0))
(def seen (atom []))
(add-watch b :example (fn [_ _ old new] (swap! seen conj [old new])))

(defn await-changes
  "Waits a few seconds at most until b's watch has seen n changes: a's changes reach b
  through the listener a moment after they commit."
  [n]
  (loop [tries 0]
    (when (and (< (count @seen) n) (< tries 100))
      (Thread/sleep 50)
      (recur (inc tries)))))

(println "a after swap!:" (swap! a + 5))
(await-changes 1)
(println "a after reset!:" (reset! a 42))
(await-changes 2)
(println "b's watch saw [old new]:" @seen)
(println "b is now:" @b)
(println "keys in the table:" (universe/ls conn-a "universe_example"))
(universe/rm b)
(println "keys after rm:" (universe/ls conn-a "universe_example"))

(let [c (cache/miss (cache/ttl {:a 1} 60000) :b 2)]
  (println "cache lookup :b:" (cache/lookup c :b) "has? :a:" (cache/has? c :a)
           "lookup :z:" (cache/lookup c :z :none)))
