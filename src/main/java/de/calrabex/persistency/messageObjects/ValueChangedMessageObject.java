/*
 * Immutable serializable record of one value change on an entity: its key, the changed field as an
 * int code, the old and new values, and the caller's name.
 */
package de.calrabex.persistency.messageObjects;

import java.io.Serializable;

public class ValueChangedMessageObject implements Serializable {
	private final Object entityPK;
	/**
	 * Stored as an int, so the changed field is identified by number rather than by text.
	 */
	private final int fieldName;
	private final Object oldValue;
	private final Object newValue;
	private final String callername;

	public ValueChangedMessageObject(Object pEntityPK, int pFieldName, Object pOldValue, Object pNewValue, String pCallername) {
		entityPK = pEntityPK;
		fieldName = pFieldName;
		oldValue = pOldValue;
		newValue = pNewValue;
		callername = pCallername;
	}

	public final Object getEntityPK() {
		return entityPK;
	}

	public final int getFieldName() {
		return fieldName;
	}

	public final Object getOldValue() {
		return oldValue;
	}

	public final Object getNewValue() {
		return newValue;
	}

	public final String getCallername() {
		return callername;
	}
}
