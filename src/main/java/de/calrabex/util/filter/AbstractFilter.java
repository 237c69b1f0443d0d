/*
 * Gives filters a default apply that keeps, in their original order, the elements for which passes
 * returns true, collecting them into a new LinkedList.
 */
package de.calrabex.util.filter;

import java.util.Collection;
import java.util.LinkedList;

public abstract class AbstractFilter
implements Filter {

	public <T> Collection<T> apply(Collection<T> unfiltered) throws FilterException {
		Collection <T> filtered = new LinkedList <T>();
		for (T object: unfiltered) {
			if (this.passes(object)) filtered.add(object);
		}
		return filtered;
	}

}
