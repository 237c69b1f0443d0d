/*
 * Builds a HashMap by pairing two equally long lists element by element. Null lists and lists of
 * different sizes are rejected with IllegalArgumentException.
 */
package de.calrabex.util.collections;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Maps {

	public static final <K,V> Map<K,V> from(List<K> keys, List<V> values) {
		if (keys == null) throw new IllegalArgumentException("keys is null");
		if (values == null) throw new IllegalArgumentException("values is null");
		if (keys.size() != values.size()) throw new IllegalArgumentException("keys and values have different sizes");
		Map <K, V> map = new HashMap <K, V>(keys.size());
		Iterator <V> vi = values.iterator();
		// Keys and values advance in step. A repeated key keeps the value paired with its last
		// occurrence, so the map can be smaller than the lists.
		for (K key: keys) {
			map.put(key, vi.next());
		}
		return map;

	}

}
