/*
 * Declares an empty abstract subtype of AbstractCalrabexEntityBean with no members of its own.
 */
package de.calrabex.common;

public abstract class AbstractCalrabex4EntityBean extends AbstractCalrabexEntityBean {}
