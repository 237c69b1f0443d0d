/*
 * Immutable serializable record of an added entity: its key, its parent's key, the caller's name
 * and an optional name. All are set once by a constructor and read back through final getters.
 */
package de.calrabex.persistency.messageObjects;

import java.io.Serializable;

public class AddMessageObject implements Serializable {
	private final Object entityPK;
	private final Object parentPK;
	private final String callername;
	private final String name;

	public AddMessageObject(Object pEntityPK, Object pParentPK, String pCallername, String pName) {
		entityPK = pEntityPK;
		parentPK = pParentPK;
		callername = pCallername;
		name = pName;
	}

	/**
	 * Three-argument form delegates to the full constructor and leaves name null.
	 */
	public AddMessageObject(Object pEntityPK, Object pParentPK, String pCallername) {
		this(pEntityPK, pParentPK, pCallername, null);
	}

	public final Object getEntityPK() {
		return entityPK;
	}

	public final Object getParentPK() {
		return parentPK;
	}

	public final String getCallername() {
		return callername;
	}

	public final String getName() {
		return name;
	}
}
