/*
 * Contract for objects that report whether they match, with "matching" kept as a constant for the
 * bean property name of that flag.
 */
package de.calrabex.util.beans;

public interface Constraint {
	
	public static final String PROPERTY_MATCHING = "matching";

	public boolean isMatching();
}
