/*
 * Moves an element within a list to a target index that is counted in the list as it was before
 * removal.
 */
package de.calrabex.util.collections;

import java.util.List;

public final class Lists {

	/**
	 * Removal shifts later items left, so a target after the old spot is lowered by one. Moving b
	 * to 3 in [a,b,c,d] inserts it at 2, giving [a,c,b,d].
	 */
	public static final <E> void move(List<E> collection, E object, int index) {
		int currentIndex = collection.indexOf(object);
		collection.remove(currentIndex);
		collection.add(index - (currentIndex < index ? 1 : 0), object);
	}
}
