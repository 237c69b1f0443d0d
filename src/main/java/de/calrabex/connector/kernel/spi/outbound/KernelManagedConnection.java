/*
 * Physical connection behind kernel connection handles; it turns timer operations into statements
 * on the Timer table. createTimer and cancelTimer each run in their own serializable transaction,
 * commit, and then ask the associated KernelResourceAdapter to recompute its next sweep. getTimers
 * only reads. closeConnection reports that a handle was closed through the base class's connection
 * events.
 */
package de.calrabex.connector.kernel.spi.outbound;

import de.calrabex.connector.kernel.api.KernelTimer;
import de.calrabex.connector.kernel.api.outbound.KernelConnection;
import de.calrabex.connector.kernel.api.outbound.impl.DefaultKernelConnection;
import de.calrabex.connector.kernel.spi.KernelResourceAdapter;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.resource.spi.ResourceAdapterAssociation;
import javax.security.auth.Subject;
import javax.sql.DataSource;

import net.sourceforge.melmerex.spi.outbound.AbstractManagedConnection;

public final class KernelManagedConnection extends AbstractManagedConnection {

	public KernelManagedConnection (final ManagedConnectionFactory managedConnectionFactory) throws ResourceException {

		super (managedConnectionFactory);
	}

	@Override
	public final ManagedConnectionMetaData getMetaData () throws ResourceException {

		return new KernelManagedConnectionMetaData ();
	}

	@Override
	public final Object getConnection (final Subject subject, final ConnectionRequestInfo cxRequestInfo) throws ResourceException {

		// Ignores the subject and the request info; each call returns a new handle bound to this
		// managed connection.
		return new DefaultKernelConnection(this);
	}

	/**
	 * No id value is supplied, so the database assigns it.
	 */
	public final void createTimer (final String clazz, final byte [] info, final Long frequency, final Date nextTimeToFire) throws SQLException, NamingException {

		Connection conn = getConnection ();
		
		try {

			try {

				PreparedStatement stmt = conn.prepareStatement ("INSERT INTO Timer (nextTimeToFire,frequency,class,info) VALUES (?,?,?,?)");

				try {

					stmt.setTimestamp (1, new Timestamp (nextTimeToFire.getTime ()));

					// A null frequency is stored as SQL NULL, which the adapter treats as a
					// one-shot timer and deletes after firing.
					if (frequency == null)
						stmt.setNull (2, Types.BIGINT);
					else
						stmt.setLong (2, frequency);

					stmt.setString (3, clazz);

					// info is streamed with its exact length; a null info is stored as SQL NULL.
					if (info == null)
						stmt.setNull (4, Types.LONGVARBINARY);
					else
						stmt.setBinaryStream (4, new ByteArrayInputStream (info), info.length);

					stmt.execute ();
				}
				finally {

					stmt.close ();
				}
			}
			catch (SQLException ex) {

				conn.rollback ();
				throw ex;
			}
			
			conn.commit();
		}
		finally {
			
			conn.close();
		}

		// Reached only after a successful commit, so a newly inserted earlier timer is picked up
		// without waiting for the sweep that is already armed.
		getKernelResourceAdapter ().rescheduleTimerEvents ();
	}

	private final KernelResourceAdapter getKernelResourceAdapter () {

		// Requires the factory to implement ResourceAdapterAssociation and to be associated with a
		// KernelResourceAdapter; otherwise the casts fail.
		return (KernelResourceAdapter) ((ResourceAdapterAssociation) getManagedConnectionFactory ()).getResourceAdapter ();
	}

	/**
	 * An unknown id deletes no rows and still triggers a reschedule.
	 */
	public final void cancelTimer (final int id) throws SQLException, NamingException {

		Connection conn = getConnection ();
		
		try {

			try {

				PreparedStatement stmt = conn.prepareStatement ("DELETE FROM Timer WHERE id=?");

				try {

					stmt.setInt (1, id);
					stmt.execute ();
				}
				finally {

					stmt.close ();
				}
			}
			catch (SQLException ex) {

				conn.rollback ();
				throw ex;
			}
			
			conn.commit();
		}
		finally {
			
			conn.close();
		}

		getKernelResourceAdapter ().rescheduleTimerEvents ();
	}

	/**
	 * Returns an empty list when no row matches; the class value comes from the argument and is
	 * not read back from the row.
	 */
	public final Collection<KernelTimer> getTimers (final String clazz) throws SQLException, NamingException {

		Connection conn = getConnection ();
		
		try {

			try {

				PreparedStatement stmt = conn.prepareStatement ("SELECT id,frequency,info,nextTimeToFire FROM Timer WHERE class=?");

				try {

					stmt.setString (1, clazz);

					ResultSet rs = stmt.executeQuery ();

					try {

						LinkedList<KernelTimer> timers = new LinkedList<KernelTimer> ();

						while (rs.next ()) {

							int id = rs.getInt (1);
							long aux = rs.getLong (2);
							Long frequency = rs.wasNull () ? null : new Long (aux);
							byte [] info = rs.getBytes (3);
							Timestamp nextTimeToFire = rs.getTimestamp (4);
							
							timers.add (new KernelTimer (id, frequency, clazz, info, nextTimeToFire));
						}

						return timers;
					}
					finally {

						rs.close ();
					}
				}
				finally {

					stmt.close ();
				}
			}
			finally {

				conn.commit();
			}
		}
		finally {
			
			conn.close();
		}
	}

	public final void closeConnection (final KernelConnection connection) {

		// Carries the handle so that listeners registered through the base class can tell which
		// handle was closed.
		ConnectionEvent event = new ConnectionEvent (this, ConnectionEvent.CONNECTION_CLOSED);
		event.setConnectionHandle (connection);
		fireConnectionEvent (event);
	}
	
	private final Connection getConnection () throws SQLException, NamingException {
		
		// Same setup as the resource adapter's connections: auto-commit off and serializable
		// isolation.
		Connection conn = ((DataSource) new InitialContext ().lookup ("jdbc/QUIPSY/5")).getConnection();
		conn.setAutoCommit (false);
		conn.setTransactionIsolation (Connection.TRANSACTION_SERIALIZABLE);
		return conn;
	}
}
