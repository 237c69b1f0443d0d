/*
 * Carries the three values that RemoteMessageObject takes, plus a responsible person and an array
 * of required names, all set once in the constructor and read back through two getters.
 */
package de.calrabex.persistency.messageObjects;

public class RemoveMessageObjectForTrackingMailer extends RemoveMessageObject
{
	private final String responsiblePerson;
	/**
	 * Holds the same array reference the caller passed in, so later changes to that array show
	 * through requiredNames().
	 */
	private final String[] requiredNames;

	public RemoveMessageObjectForTrackingMailer(
		Object messageObject, Object trackingObject, String message, String responsiblePerson, String[] requiredNames )
	{
		super( messageObject, trackingObject, message );

		this.responsiblePerson = responsiblePerson;
		this.requiredNames = requiredNames;
	}

	public final String getResponsiblePerson()		{ return responsiblePerson;	}
	public final String[] requiredNames()			{ return requiredNames;		}

} // RemoveMessageObjectForTrackingMailer
