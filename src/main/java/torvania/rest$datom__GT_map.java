/*
 * Copies the five fields of a datom into a plain map so that pr-str prints them as edn, both for
 * datom reads and for transaction reports.
 */
package torvania;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/** The :e :a :v :tx :added of a datom, as a map. */
public final class rest$datom__GT_map extends AFunction {
    static final Keyword eKeyword = RT.keyword(null, "e");
    static final Keyword aKeyword = RT.keyword(null, "a");
    static final Keyword vKeyword = RT.keyword(null, "v");
    static final Keyword txKeyword = RT.keyword(null, "tx");
    static final Keyword addedKeyword = RT.keyword(null, "added");

    public Object invoke(Object d) {
        // Each field is read by keyword lookup, so d must answer RT.get for :e, :a, :v, :tx and
        // :added.
        return RT.map(eKeyword, RT.get(d, eKeyword), aKeyword, RT.get(d, aKeyword), vKeyword, RT.get(d, vKeyword),
                txKeyword, RT.get(d, txKeyword), addedKeyword, RT.get(d, addedKeyword));
    }
}
