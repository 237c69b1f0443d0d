/*
 * Managed connection factory that builds kernel connection factories and creates one
 * KernelManagedConnection per request. When no container ConnectionManager is given, it uses its
 * own KernelConnectionManager, created once per factory instance.
 */
package de.calrabex.connector.kernel.spi.outbound;

import de.calrabex.connector.kernel.api.outbound.impl.DefaultKernelConnectionFactory;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

import net.sourceforge.melmerex.spi.outbound.AbstractManagedConnectionFactory;

public final class KernelManagedConnectionFactory extends AbstractManagedConnectionFactory {

	private static final long          serialVersionUID = 1L;
	/**
	 * Created lazily by getInternalConnectionManager.
	 */
	private ConnectionManager singletonInternalConnectionManager = null;

	public final Object createConnectionFactory (final ConnectionManager connectionManager) throws ResourceException {

		return new DefaultKernelConnectionFactory (connectionManager, this);
	}

	/**
	 * Used outside a container; handles are allocated through the internal manager.
	 */
	public final Object createConnectionFactory () throws ResourceException {

		return new DefaultKernelConnectionFactory (getInternalConnectionManager (), this);
	}

	@Override
	public final ManagedConnection createManagedConnection (final Subject subject, final ConnectionRequestInfo cxRequestInfo) throws ResourceException {

		// The subject and the request info are ignored, so every managed connection it creates is
		// configured the same way.
		return new KernelManagedConnection (this);
	}

	protected final ConnectionManager getInternalConnectionManager () {

		if (singletonInternalConnectionManager == null)
			singletonInternalConnectionManager = new KernelConnectionManager ();

		return singletonInternalConnectionManager;
	}

	@Override
	public final boolean equals (final Object another) {

		// Any two instances of this class compare equal, whatever their state.
		return another instanceof KernelManagedConnectionFactory;
	}

	@Override
	public final int hashCode () {

		// A constant hash keeps hashCode consistent with equals, under which all instances are
		// equal.
		return 0;
	}
}
