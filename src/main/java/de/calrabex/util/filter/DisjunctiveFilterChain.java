/*
 * Passes an object as soon as one member filter passes it. An empty chain rejects everything.
 */
package de.calrabex.util.filter;

public final class DisjunctiveFilterChain
extends AbstractFilterChain {

	public final boolean passes(Object object) throws FilterException {
		for (Filter filter: this.getFilters()) {
			if (filter.passes(object)) return true;
		}
		return false;
	}

}
