/*
 * Keeps a java.util.prefs node tree in memory: each node stores its key/value pairs in one map and
 * its children, by name, in another. A new node registers itself in its parent's child map, and
 * removeNodeSpi takes it out again. Sync and flush only call the empty load and store hooks, which
 * subclasses can override to persist the two maps they reach through getValues and getNodes.
 */
package de.calrabex.util.preferences;

import java.util.HashMap;
import java.util.Map;
import java.util.prefs.AbstractPreferences;

public class MapPreferences extends AbstractPreferences {

	private final Map values;
	private final Map nodes;

	public MapPreferences(final AbstractPreferences parent, final String name) {
		this(parent, name, new HashMap(), new HashMap());
	}

	protected MapPreferences(final AbstractPreferences parent, final String name, final Map values, final Map nodes) {
		super(parent, name);
		this.values = values;
		this.nodes = nodes;
		// A root node has no parent to register with; any other parent must itself be a
		// MapPreferences, or the cast below throws ClassCastException.
		if (parent == null) {
			return;
		}
		((MapPreferences) parent).nodes.put(name, this);
	}

	protected final Map getValues() {
		return values;
	}

	protected final Map getNodes() {
		return nodes;
	}

	@Override
	protected final void putSpi(final String key, final String value) {
		values.put(key, value);
	}

	@Override
	protected final String getSpi(final String key) {
		return (String) values.get(key);
	}

	@Override
	protected final void removeSpi(final String key) {
		values.remove(key);
	}

	@Override
	protected final void removeNodeSpi() {
		if (parent() == null) {
			return;
		}
		((MapPreferences) parent()).nodes.remove(name());
	}

	@Override
	protected final String[] keysSpi() {
		// Keys are copied into a new array, so the result does not follow later changes to the
		// map, and a non-String key would fail the cast.
		final Object[] keys = values.keySet().toArray();
		final String[] result = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			result[i] = (String) keys[i];
		}
		return result;
	}

	@Override
	protected final String[] childrenNamesSpi() {
		final Object[] names = nodes.keySet().toArray();
		final String[] result = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			result[i] = (String) names[i];
		}
		return result;
	}

	@Override
	protected final AbstractPreferences childSpi(final String name) {
		// An existing child under the name is reused; a new child already registers itself in its
		// constructor.
		MapPreferences child = (MapPreferences) nodes.get(name);
		if (child == null) {
			child = new MapPreferences(this, name);
			nodes.put(name, child);
		}
		return child;
	}

	@Override
	protected final void syncSpi() {
		load();
	}

	@Override
	protected final void flushSpi() {
		store();
	}

	protected void load() {
	}

	protected void store() {
	}

}
