/*
 * Lends connection handles from one lazily created managed connection that every allocation
 * shares.
 */
package de.calrabex.connector.kernel.spi.outbound;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

public final class KernelConnectionManager implements ConnectionManager, Serializable {

	private static final long      serialVersionUID = 1L;
	/**
	 * Created on first use and never replaced, so later calls reuse it even when they pass a
	 * different factory or request info.
	 */
	private ManagedConnection multiplexedManagedConnection;

	private final ManagedConnection getMultiplexedManagedConnection (final ManagedConnectionFactory mcf, final ConnectionRequestInfo cxRequestInfo) throws ResourceException {

		if (multiplexedManagedConnection == null)
			multiplexedManagedConnection = mcf.createManagedConnection (null, cxRequestInfo);

		return multiplexedManagedConnection;
	}

	public final Object allocateConnection (final ManagedConnectionFactory mcf, final ConnectionRequestInfo cxRequestInfo) throws ResourceException {

		ManagedConnection mc = getMultiplexedManagedConnection (mcf, cxRequestInfo);

		// Passes no Subject; every handle comes from the single shared managed connection.
		return mc.getConnection (null, cxRequestInfo);
	}
}
