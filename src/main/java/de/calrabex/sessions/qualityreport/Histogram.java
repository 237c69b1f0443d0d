/*
 * Keeps a map from key to a running Double sum (add) or Integer count (increase); iterator exposes
 * the entries so the analyses can turn them into result values.
 */
package de.calrabex.sessions.qualityreport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class Histogram {

    private final Map groups = new HashMap();

    // Erhoehe einen Wert
    public final void add(String key, double amount) {
        if (groups.containsKey(key)) {
            final Double value = ((Double) groups.get(key));
            groups.put(key, new Double(amount + value.doubleValue()));
        } else {
            groups.put(key, new Double(amount));
        }
    }

    // Erhoehe einen Zaehler
    public final void increase(String key) {
        if (groups.containsKey(key)) {
            // A key must be filled by only one of the two methods: increase on a key that add
            // created fails this Integer cast, and add on a counted key fails the Double cast.
            final Integer value = (Integer) groups.get(key);
            groups.put(key, new Integer(1 + value.intValue()));
        } else {
            groups.put(key, new Integer(1));
        }
    }

    public final Iterator iterator() {
        // HashMap entry order is unspecified, so the result values come out in no particular
        // order.
        return groups.entrySet().iterator();
    }
}
