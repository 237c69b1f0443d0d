/*
 * Immutable serializable record pairing a class name with serializable extra info, both set once
 * by the constructor and returned unchanged by the getters.
 */
package de.calrabex.persistency.messageObjects;

import java.io.Serializable;

public final class TimerExpiredMessageObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String className;
	private final Serializable info;

	public TimerExpiredMessageObject(String pClassName, Serializable pInfo) {
		className = pClassName;
		info = pInfo;
	}

	public final String getClassName() {
		return className;
	}

	public final Serializable getInfo() {
		return info;
	}
}
