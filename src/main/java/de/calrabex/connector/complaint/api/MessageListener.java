package de.calrabex.connector.complaint.api;

/**
 * A listener for messages (all kinds of actions) defined in the message driven interface of q4Complaint-connector.
 */
public interface MessageListener {

    /**
     * Handle all the messages (all actions).
     * @param message the message to handle
     */
    void onMessage(Message message);
}
