/*
 * Contract for a predicate over objects, plus its bulk form that returns the passing elements of a
 * collection.
 */
package de.calrabex.util.filter;

import java.util.Collection;

public interface Filter {

	boolean passes(Object object) throws FilterException;
	
	public <T> Collection<T> apply(Collection<T> unfiltered) throws FilterException;

}
