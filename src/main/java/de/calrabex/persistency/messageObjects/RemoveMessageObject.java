/*
 * Immutable serializable record of a removed entity, holding its key, its parent's key and the
 * caller's name, all fixed at construction.
 */
package de.calrabex.persistency.messageObjects;

import java.io.Serializable;

public class RemoveMessageObject implements Serializable {
	/**
	 * The keys are typed Object, so serializing this record succeeds only if the objects passed in
	 * are serializable.
	 */
	private final Object entityPK;
	private final Object parentPK;
	private final String callername;

	public RemoveMessageObject(Object pEntityPK, Object pParentPK, String pCallername) {
		entityPK = pEntityPK;
		parentPK = pParentPK;
		callername = pCallername;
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
}
