package de.calrabex.connector.kernel.api.inbound;

/**
 * This interface defines the protocol between the kernel and the endpoint
 * consumer when a kernel event has to be delivered. Instances of this interface
 * must be handed over to a {@link KernelMessageListener}.
 *
 */
public interface KernelMessage {

}
