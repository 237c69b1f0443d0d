/*
 * Immutable serializable record of a lock change, holding an entity key, the locking user and the
 * calling user, all fixed by the constructor.
 */
package de.calrabex.persistency.messageObjects;

import java.io.Serializable;

public final class LockChangedMessageObject implements Serializable {
	/**
	 * A fixed version ID lets serialized instances be read back while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private final Serializable primaryKey;
	private final String lockingUserName;
	private final String callingUserName;

	public LockChangedMessageObject(Serializable pPrimaryKey, String lockingUser, String callername) {
		primaryKey = pPrimaryKey;
		lockingUserName = lockingUser;
		callingUserName = callername;
	}

	public final Serializable getEntityPK() {
		return primaryKey;
	}

	public final String getLockingUser() {
		return lockingUserName;
	}

	public final String getCallername() {
		return callingUserName;
	}
}
