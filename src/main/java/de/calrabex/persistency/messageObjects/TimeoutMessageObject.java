/*
 * Immutable serializable record pairing an entity key with serializable extra info, both set once
 * by the constructor.
 */
package de.calrabex.persistency.messageObjects;

import java.io.Serializable;

public final class TimeoutMessageObject implements Serializable {
	private final Object entityPK;
	private final Serializable info;

	public TimeoutMessageObject(Object pEntityPK, Serializable pInfo) {
		entityPK = pEntityPK;
		info = pInfo;
	}

	public final Object getEntityPK() {
		return entityPK;
	}

	public final Serializable getInfo() {
		return info;
	}
}
