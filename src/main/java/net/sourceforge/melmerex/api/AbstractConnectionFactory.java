/*
 * Base for connection factories handed to application code: it keeps the connection manager and
 * managed connection factory passed at construction and exposes them to subclasses through final
 * getters. It also holds a naming reference for registration. Subclasses build connection handles
 * by combining the two stored objects.
 */
package net.sourceforge.melmerex.api;

import java.io.Serializable;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * Default connection factory to develop another connection factory.
 */
public abstract class AbstractConnectionFactory implements Serializable, Referenceable {

	private final ConnectionManager connectionManager;

	private final ManagedConnectionFactory managedConnectionFactory;

	public AbstractConnectionFactory(ConnectionManager connectionManager, ManagedConnectionFactory managedConnectionFactory) {
		this.connectionManager = connectionManager;
		this.managedConnectionFactory = managedConnectionFactory;
	}

	/**
	 * @return the connection manager
	 */
	protected final ConnectionManager getConnectionManager() {
		return connectionManager;
	}

	/**
	 * @return the managed connection factory
	 */
	protected final ManagedConnectionFactory getManagedConnectionFactory() {
		return managedConnectionFactory;
	}

    /**
     * Stays null until setReference is called, so getReference returns null before then; it is
     * returned exactly as stored, not rebuilt.
     */
    private Reference reference = null;

    /**
     * @param reference the reference
     */
    public final void setReference(Reference reference) {
        this.reference = reference;
    }

    /**
     * @return the reference
     */
    public final Reference getReference() throws NamingException {
        return this.reference;
    }

}
