package de.calrabex.connector.kernel.api.inbound;

/**
 * Interface for all message listeners waiting for messages from the kernel.
 *
 */
public interface KernelMessageListener {

    /**
     * Receives the messages sent by the kernel.
     *
     * @param message       the message to be received
     */
    void onMessage(KernelMessage message);
}
