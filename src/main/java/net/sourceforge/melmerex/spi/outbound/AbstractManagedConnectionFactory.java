/*
 * Base managed connection factory that inherits the resource adapter link, keeps a log writer set
 * by the container, and lazily supplies a fallback connection manager for use when no container
 * manager is available. Connection matching is not supported, so every call to
 * matchManagedConnections fails, and subclasses must supply their own equals and hashCode.
 */
package net.sourceforge.melmerex.spi.outbound;

import java.io.PrintWriter;
import java.util.Set;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

import net.sourceforge.melmerex.spi.AbstractResourceAdapterAssociation;

/**
 * Default ManagedConnectionFactory implementation to develop another ManagedConnectionFactory.
 */
public abstract class AbstractManagedConnectionFactory extends AbstractResourceAdapterAssociation
	implements ManagedConnectionFactory {

    /**
     * Null until getInternalConnectionManager first runs; after that the same
     * DefaultConnectionManager is returned on each call.
     */
    private ConnectionManager internalConnectionManager = null;

    /**
     * @return the connection manager to used if the factory has no connection manager
     */
    protected ConnectionManager getInternalConnectionManager() {
        if (internalConnectionManager == null) {
            this.internalConnectionManager = new DefaultConnectionManager();
        }
        return internalConnectionManager;
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionFactory#matchManagedConnections(java.util.Set, javax.security.auth.Subject, javax.resource.spi.ConnectionRequestInfo)
     */
    public ManagedConnection matchManagedConnections(Set set, Subject subject, ConnectionRequestInfo connectionRequestInfo) throws ResourceException {
        // Thrown for any set, subject and request info, including an empty set.
        throw new NotSupportedException();
    }

    /**
     * Null until setLogWriter is called; managed connections built on AbstractManagedConnection
     * copy whatever value is here when they are constructed.
     */
    private PrintWriter logWriter = null;

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionFactory#setLogWriter(java.io.PrintWriter)
     */
    public final void setLogWriter(PrintWriter logWriter) throws ResourceException {
        this.logWriter = logWriter;
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionFactory#getLogWriter()
     */
    public final PrintWriter getLogWriter() throws ResourceException {
        return logWriter;
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionFactory#equals(java.lang.Object)
     */
    public abstract boolean equals(Object other);

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionFactory#hashCode()
     */
    public abstract int hashCode();

}
