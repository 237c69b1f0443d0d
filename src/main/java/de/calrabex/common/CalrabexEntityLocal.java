/*
 * Implementers render themselves as an XMLResult within a DOM Document and expose their primary
 * key.
 */
package de.calrabex.common;

import de.calrabex.common.util.XMLResult;

import org.w3c.dom.Document;

public interface CalrabexEntityLocal
{
    XMLResult toXML( Document doc, int refs );

	public Object getPrimaryKey();
}
