package de.calrabex.persistency.messageObjects;

import java.io.Serializable;

/**
 * Immutable carrier of the four strings of a notification; being Serializable it can be passed
 * across process or queue boundaries. No field is checked, so any of them may be null.
 */
public class NotificationMessageObject implements Serializable {

    private final String person;
    private final String subject;
    private final String text;
    private final String callername;

    /**
     * Arguments are stored as given, in the order person, subject, text, caller name.
     */
    public NotificationMessageObject(String person, String subject, String text, String callername) {
	this.person = person;
	this.subject = subject;
	this.text = text;
	this.callername = callername;
    }

    /**
     * Gets the person.
     * 
     * @return the person
     */
    public final String getPerson() {
	return person;
    }

    /**
     * Gets the subject.
     * 
     * @return the subject
     */
    public final String getSubject() {
	return subject;
    }

    /**
     * Gets the text.
     * 
     * @return the text
     */
    public final String getText() {
	return text;
    }

    /**
     * Gets the callername.
     * 
     * @return the callername
     */
    public final String getCallername() {
	return callername;
    }

}
