/*
 * Passes an object only when every member filter passes it, stopping at the first rejection. An
 * empty chain passes everything.
 */
package de.calrabex.util.filter;

public final class ConjunctiveFilterChain
extends AbstractFilterChain {

	public final boolean passes(Object object) throws FilterException {
		for (Filter filter: this.getFilters()) {
			if (!filter.passes(object)) return false;
		}
		return true;
	}

}
