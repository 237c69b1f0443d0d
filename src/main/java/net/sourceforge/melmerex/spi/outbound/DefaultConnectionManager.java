/*
 * Connection manager without pooling or transactions: each allocation asks the factory for a new
 * managed connection and returns a handle from it.
 */
package net.sourceforge.melmerex.spi.outbound;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * Default connection manager.
 */
public final class DefaultConnectionManager implements ConnectionManager,
	Serializable {

    /**
     * Serial Version.
     */
    private static final long serialVersionUID = 1L;

    /* (non-Javadoc)
     * @see javax.resource.spi.ConnectionManager#allocateConnection(javax.resource.spi.ManagedConnectionFactory, javax.resource.spi.ConnectionRequestInfo)
     */
    public final Object allocateConnection(ManagedConnectionFactory managedConnectionFactory,
        ConnectionRequestInfo connectionRequestInfo) throws ResourceException {
        // Both calls pass a null Subject, so the factory and connection see only the request info;
        // the managed connection is not kept or reused, and nothing here registers listeners on
        // it.
        final ManagedConnection managedConnection =
            managedConnectionFactory.createManagedConnection(null, connectionRequestInfo);
        final Object connection =
            managedConnection.getConnection(null, connectionRequestInfo);
        return connection;
    }

}
