/*
 * Holds an ordered list of member filters for chain subclasses, which combine the member results
 * in passes. Because apply is inherited, a chain filters collections the same way a single filter
 * does.
 */
package de.calrabex.util.filter;

import java.util.Collection;
import java.util.LinkedList;

public abstract class AbstractFilterChain
extends AbstractFilter
implements FilterChain {

	private final Collection <Filter> filters = new LinkedList <Filter>();

	public final void add(Filter filter) {
		this.filters.add(filter);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	protected final Collection <Filter> getFilters() {
		return this.filters;
	}

}
