package de.calrabex.connector.kernel.api.outbound;

/**
 * The factory interface for creating KernelConnections.
 *
 */
public interface KernelConnectionFactory {

    /**
     * Creates a new KernelConnection to the Calrabex kernel.
     *
     * @return a new kernel connection
     * @throws KernelException              if the connection can not be established
     */
    KernelConnection getConnection() throws KernelException;
}
