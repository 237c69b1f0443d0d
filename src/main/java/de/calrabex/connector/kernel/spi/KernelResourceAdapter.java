/*
 * Runs persistent timers stored in the Timer table and delivers each due timer to an activated
 * message endpoint. Activation saves the endpoint factory and schedules a first sweep three
 * minutes ahead. Each sweep loads the row with the smallest nextTimeToFire, delivers it if it is
 * expired, deletes or advances it, and then rescheduleTimerEvents arms one task for the new
 * minimum. The fields timer and messageEndpointFactory are shared between callers and timer
 * threads, and they are changed only while the adapter's monitor is held. Outbound timer changes
 * call rescheduleTimerEvents so that the pending task follows the table.
 */
package de.calrabex.connector.kernel.spi;

import de.calrabex.connector.kernel.api.KernelTimer;
import de.calrabex.connector.kernel.api.inbound.KernelMessageListener;
import de.calrabex.connector.kernel.api.inbound.impl.TimeoutKernelMessage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.sql.DataSource;

import net.sourceforge.melmerex.spi.AbstractResourceAdapter;

public final class KernelResourceAdapter extends AbstractResourceAdapter {

	private static final long       serialVersionUID = 1L;
	private static final Logger     LOGGER           = Logger.getLogger (KernelResourceAdapter.class.getName ());
	/**
	 * Holds at most one pending sweep task; it is null after stop, after deactivation, or after a
	 * reschedule that found the table empty.
	 */
	private volatile Timer          timer;
	private volatile MessageEndpointFactory messageEndpointFactory;

	@Override
	public final void stop () {

		synchronized (this) {

			killTimer ();
		}
	}

	@Override
	public final void endpointActivation (final MessageEndpointFactory messageEndpointFactory, final ActivationSpec activationSpec) throws ResourceException {

		LOGGER.entering (KernelResourceAdapter.class.getName (), "endpointActivation", new Object [] { messageEndpointFactory, activationSpec });

		synchronized (this) {

			this.messageEndpointFactory = messageEndpointFactory;

			// Replaces the timer from any earlier activation and cancels its pending task, so only
			// one sweep chain runs.
			killTimer ();
			createTimer ();
			// The first sweep time is fixed at three minutes out and is not read from the table;
			// later times come from rescheduleTimerEvents.
			scheduleSweep (threeMinutesFromNow ());
		}

		LOGGER.exiting (KernelResourceAdapter.class.getName (), "endpointActivation");
	}

	/**
	 * 3 * 60 * 1000 = 180000 milliseconds added to the current time.
	 */
	private static final Date threeMinutesFromNow () {

		return new Date (new Date ().getTime () + (3 * 60 * 1000));
	}

	@Override
	public final void endpointDeactivation (final MessageEndpointFactory messageEndpointFactory, final ActivationSpec activationSpec) {

		LOGGER.entering (KernelResourceAdapter.class.getName (), "endpointDeactivation", new Object [] { messageEndpointFactory, activationSpec });

		synchronized (this) {

			killTimer ();
			this.messageEndpointFactory = null;
		}

		LOGGER.exiting (KernelResourceAdapter.class.getName (), "endpointDeactivation");
	}

	public final void rescheduleTimerEvents () {

		try {

			synchronized (this) {

				// The pending task is cancelled before the query; if the query throws, the
				// exception is only logged and no new task is created.
				killTimer ();

				Date nextTimeToFire = selectNextTimeToFire ();

				// On an empty table MIN yields NULL, so nothing is scheduled until a timer is
				// created or cancelled.
				if (nextTimeToFire == null)
					return;
				
				Date now = new Date ();

				// An overdue time, for example a periodic row still behind after a late sweep, is
				// moved to now so the task runs at once.
				if (nextTimeToFire.before (now))
					nextTimeToFire = now;

				// A fresh timer is needed because killTimer cancelled the old one, and a cancelled
				// java.util.Timer accepts no new tasks.
				createTimer ();
				scheduleSweep (nextTimeToFire);
			}
		}
		catch (SQLException ex) {

			LOGGER.log (Level.WARNING, "Can't reschedule timer events.", ex);
		}
		catch (NamingException ex) {

			LOGGER.log (Level.WARNING, "Can't reschedule timer events.", ex);
		}
	}

	/**
	 * Requires timer to be non-null, so callers run createTimer first; the task runs once and does
	 * not repeat.
	 */
	private final void scheduleSweep (final Date nextTimeToFire) {

		LOGGER.log (Level.FINER, "Scheduling next sweep: " + nextTimeToFire);

		timer.schedule (new TimerTask () {

			@Override
			public final void run () {

				try {

					// stop clears timer and deactivation clears both, so a task left over from
					// either does nothing. Sweeps run one at a time: a sweep of a cancelled Timer
					// that is still running would otherwise fire the same due timer again.
					synchronized (KernelResourceAdapter.this) {
						if ((timer != null) && (messageEndpointFactory != null))
							performSweep ();
					}
				}
				catch (UnavailableException ex) {

					LOGGER.log (Level.WARNING, ex.getMessage ());
				}
				catch (SQLException ex) {

					LOGGER.log (Level.SEVERE, ex.getMessage ());
				}
				catch (NamingException ex) {

					LOGGER.log (Level.SEVERE, ex.getMessage ());
				}
			}
		}, nextTimeToFire);
	}

	private final void killTimer () {

		if (timer == null)
			return;
		
		timer.cancel ();
		timer = null;
	}

	/**
	 * Prefers the container's timer from the bootstrap context and falls back to a plain
	 * java.util.Timer when the context reports that it is unavailable.
	 */
	private final void createTimer () {

		try {

			timer = getBootstrapContext ().createTimer ();
		}
		catch (final UnavailableException ex) {

			timer = new Timer ();
		}
	}

	/**
	 * Returns null when the table has no rows; the read transaction is committed before the
	 * connection is closed.
	 */
	private final Date selectNextTimeToFire () throws SQLException, NamingException {
		
		Connection conn = getConnection ();

		Date selectNextTimeToFire = null;
		
		try {

			try {

				PreparedStatement stmt = conn.prepareStatement ("SELECT MIN(nextTimeToFire) FROM Timer");

				try {

					ResultSet rs = stmt.executeQuery ();

					try {

						if (rs.next ())
							selectNextTimeToFire = rs.getTimestamp (1);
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

			conn.close ();
		}
		
		return selectNextTimeToFire;
	}

	/**
	 * When several rows share the smallest time, only the first row returned is handled; the
	 * others stay overdue and are picked up by the immediate follow-up sweeps.
	 */
	private final KernelTimer selectCurrentTimer () throws SQLException, NamingException {

		Connection conn = getConnection ();

		try {

			try {

				PreparedStatement stmt = conn.prepareStatement ("SELECT id,frequency,class,info,nextTimeToFire FROM Timer WHERE nextTimeToFire=(SELECT MIN(nextTimeToFire) FROM Timer)");

				try {

					ResultSet rs = stmt.executeQuery ();

					try {

						if (rs.next ()) {

							int id = rs.getInt (1);

							long aux = rs.getLong (2);
							// wasNull separates a SQL NULL frequency, which marks a one-shot
							// timer, from a stored 0.
							Long frequency = rs.wasNull () ? null : new Long (aux);

							String clazz = rs.getString (3);
							byte [] info = rs.getBytes (4);
							Timestamp nextTimeToFire = rs.getTimestamp (5);
							return new KernelTimer (id, frequency, clazz, info, nextTimeToFire);
						}
					}
					finally {

						rs.close ();
					}
				}
				finally {

					stmt.close ();
				}

				return null;
			}
			finally {

				conn.commit ();
			}
		}
		finally {

			conn.close ();
		}
	}

	private final void updateTimer (final KernelTimer kernelTimer) throws SQLException, NamingException {

		Connection conn = getConnection ();

		try {

			try {

				if (kernelTimer.getFrequency () == null) { // If the KernelTimer is not periodic...

					PreparedStatement stmt = conn.prepareStatement ("DELETE FROM Timer WHERE id=?");

					try {

						stmt.setInt (1, kernelTimer.getId ());
						stmt.execute ();
					}
					finally {

						stmt.close ();
					}
				}
				else {

					PreparedStatement stmt = conn.prepareStatement ("UPDATE Timer SET nextTimeToFire=? WHERE id=?");

					try {

						// The new time is advanced from the stored time, not from now: 10:00:00
						// plus a frequency of 60000 ms gives 10:01:00, even if the sweep ran
						// later.
						stmt.setTimestamp (1, new Timestamp (kernelTimer.getNextTimeToFire ().getTime () + kernelTimer.getFrequency ()));
						stmt.setInt (2, kernelTimer.getId ());
						stmt.execute ();
					}
					finally {

						stmt.close ();
					}
				}
			}
			catch (SQLException ex) {

				// Rolls back before rethrowing so that the connection is not closed with an open
				// change.
				conn.rollback ();
				throw ex;
			}

			conn.commit();
		}
		finally {

			conn.close ();
		}
	}

	/**
	 * Runs while the task holds the adapter monitor; delivery happens before the row is deleted or
	 * advanced, and the reschedule at the end runs whether or not anything was due.
	 */
	private final void performSweep () throws UnavailableException, SQLException, NamingException {

		LOGGER.fine ("Performing sweep");

		KernelTimer kernelTimer = selectCurrentTimer ();

		if ((kernelTimer != null) && kernelTimer.isExpired ()) {

			triggerMessageEndpoint (kernelTimer);
			updateTimer (kernelTimer);
		}

		// Re-entering the monitor here is allowed because Java monitors are reentrant.
		rescheduleTimerEvents ();
	}

	private final void triggerMessageEndpoint (final KernelTimer kernelTimer) throws UnavailableException {

		// Passes no XAResource; the endpoint must implement KernelMessageListener for the cast
		// below to work.
		MessageEndpoint messageEndpoint = messageEndpointFactory.createEndpoint (null);

		try {

			((KernelMessageListener) messageEndpoint).onMessage (new TimeoutKernelMessage (kernelTimer));
		}
		finally {

			// Runs even when onMessage throws, so every endpoint that is created gets released.
			messageEndpoint.release ();
		}
	}

	private final Connection getConnection () throws SQLException, NamingException {
		
		// Each call opens a new connection with auto-commit off and serializable isolation;
		// callers must commit or roll back and then close it.
		Connection conn = ((DataSource) new InitialContext ().lookup ("jdbc/QUIPSY/5")).getConnection();
		conn.setAutoCommit (false);
		conn.setTransactionIsolation (Connection.TRANSACTION_SERIALIZABLE);
		return conn;
	}
}
