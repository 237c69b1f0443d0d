/*
 * Keeps a most-recently-used list of strings in a Preferences node under the keys "1" up to the
 * maximum size, with "1" holding the newest entry. Every read rebuilds the list from the node, so
 * reads always reflect earlier writes. setLastUsed shifts older entries down one slot and writes
 * the new value under "1".
 */
package de.calrabex.util.history;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.prefs.Preferences;

public final class History {

	private final Preferences preferences;

	private final int maximumSize;

	public History(Preferences preferences, int maximumSize) {
		this.preferences = preferences;
		this.maximumSize = maximumSize;
	}

	public final int getMaximumSize() { return this.maximumSize; }
	public final int getCurrentSize() { return this.getAllUsed().size(); }

	/**
	 * Skips missing keys, so gaps close up in the result. Keys beyond maximumSize are never read.
	 */
	public final Collection getAllUsed() {
		Collection old = new ArrayList(this.maximumSize);
		for (int i=0; i<this.maximumSize; i++) {
			String value = this.preferences.get(String.valueOf(i+1), null);
			if (value != null) old.add(value);
		}
		return old;
	}

	public final String getLastUsed() {
		Collection old = this.getAllUsed();
		return (old.size() > 0) ? (String)old.toArray()[0] : null;
	}

	public final void setLastUsed(String value) {
		// An unknown value starts shifting from the last slot, which pushes the oldest entry out:
		// [a,b,c] with d gives [d,a,b]. A known value at position 3 moves only slots 1 and 2 down,
		// overwriting its old copy, so no duplicate appears: [a,b,c] with c gives [c,a,b].
		int position = this.indexOf(value); if (position <= -1) position = this.maximumSize;
		for (int i=(position - 1); i>0; i--) {
			String old = this.preferences.get(String.valueOf(i), null);
			if (old != null) this.preferences.put(String.valueOf(i+1), old);
		}
		this.preferences.put(String.valueOf(1), value);
	}

	/**
	 * Returns a 1-based position in the closed-up list, or -1 when the value is absent. A null
	 * value never matches.
	 */
	public final int indexOf(String value) {
		int index = 0;
		for (Iterator i=this.getAllUsed().iterator(); i.hasNext(); index++) {
			if (((String)i.next()).equals(value)) return (index+1);
		}
		return -1;
	}

	public final String toString() {
		String lineSeparator = System.getProperty("line.separator");
		StringBuffer buffer = new StringBuffer();
		for (Iterator i=this.getAllUsed().iterator(); i.hasNext(); ) {
			buffer.append(((String)i.next()) + lineSeparator);
		}
		String string = buffer.toString();
		// Drops the separator left after the last entry. An empty history gives an empty string.
		return (string.length() > 0) ? string.substring(0,
				string.lastIndexOf(lineSeparator)) : string;
	}

	public static final String toString(History history) {
		return history.toString();
	}

}
