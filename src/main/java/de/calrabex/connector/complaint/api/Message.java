package de.calrabex.connector.complaint.api;

/**
 * Root interface for all the messages.
 */
public interface Message {
}
