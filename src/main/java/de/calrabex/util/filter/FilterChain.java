/*
 * A filter built from member filters, which callers add one at a time.
 */
package de.calrabex.util.filter;

public interface FilterChain
extends Filter {

	void add(Filter filter);

}
