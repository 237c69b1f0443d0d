/*
 * Value-change record that adds no fields or behaviour; every argument passes unchanged to the
 * parent constructor.
 */
package de.calrabex.persistency.messageObjects;

public class NameChangedMessageObject extends ValueChangedMessageObject {
	public NameChangedMessageObject(Object pEntityPK, int pFieldName, Object pOldValue, Object pNewValue, String callername) {
		super(pEntityPK, pFieldName, pOldValue, pNewValue, callername);
	}
}
