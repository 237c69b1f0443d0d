/*
 * Base managed connection: it records the managed connection factory and copies its log writer at
 * construction, keeps a list of connection event listeners, and routes each ConnectionEvent to the
 * listener callback matching its id. Subclasses create events and pass them to
 * fireConnectionEvent; registration and dispatch share the same list. Transactions are not
 * offered, because both the XA resource and local transaction getters throw NotSupportedException,
 * while destroy, cleanup and associateConnection do nothing until overridden.
 */
package net.sourceforge.melmerex.spi.outbound;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.transaction.xa.XAResource;

/**
 * Default ManagedConnection to develop another ManagedConnection.
 */
public abstract class AbstractManagedConnection implements ManagedConnection {

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#destroy()
     */
    public void destroy() throws ResourceException {
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#cleanup()
     */
    public void cleanup() throws ResourceException {
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#associateConnection(java.lang.Object)
     */
    public void associateConnection(Object connection) throws ResourceException {
    }

    /**
     * Keeps insertion order, so listeners are notified in the order they were added; a listener
     * added twice is notified twice, and each remove drops only its first occurrence.
     */
    private Collection listeners = new LinkedList();

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#addConnectionEventListener(javax.resource.spi.ConnectionEventListener)
     */
    public final void addConnectionEventListener(ConnectionEventListener listener) {
        listeners.add(listener);
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#removeConnectionEventListener(javax.resource.spi.ConnectionEventListener)
     */
    public void removeConnectionEventListener(ConnectionEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Firing the event to the listeners.
     * @param event the event
     */
    protected final void fireConnectionEvent(ConnectionEvent event) {
        // Ids other than the five handled below match no case, so such events reach no listener.
        switch (event.getId()) {
        case ConnectionEvent.CONNECTION_CLOSED:
            fireConnectionClosedEvent(event);
            break;
        case ConnectionEvent.LOCAL_TRANSACTION_STARTED:
            fireLocalTransactionStartedEvent(event);
            break;
        case ConnectionEvent.LOCAL_TRANSACTION_COMMITTED:
            fireLocalTransactionCommittedEvent(event);
            break;
        case ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK:
            fireLocalTransactionRolledbackEvent(event);
            break;
        case ConnectionEvent.CONNECTION_ERROR_OCCURRED:
            fireConnectionErrorOccuredEvent(event);
            break;
        }
    }

    /**
     * Each fire method loops over the same shared list and calls one callback; an exception thrown
     * by a listener ends the loop, so later listeners are not notified.
     */
    private final void fireConnectionClosedEvent(ConnectionEvent event) {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            final ConnectionEventListener listener = (ConnectionEventListener)i.next();
            listener.connectionClosed(event);
        }
    }

    private final void fireConnectionErrorOccuredEvent(ConnectionEvent event) {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            final ConnectionEventListener listener = (ConnectionEventListener)i.next();
            listener.connectionErrorOccurred(event);
        }
    }

    private final void fireLocalTransactionCommittedEvent(ConnectionEvent event) {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            final ConnectionEventListener listener = (ConnectionEventListener)i.next();
            listener.localTransactionCommitted(event);
        }
    }

    private final void fireLocalTransactionRolledbackEvent(ConnectionEvent event) {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            final ConnectionEventListener listener = (ConnectionEventListener)i.next();
            listener.localTransactionRolledback(event);
        }
    }

    private final void fireLocalTransactionStartedEvent(ConnectionEvent event) {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            final ConnectionEventListener listener = (ConnectionEventListener)i.next();
            listener.localTransactionStarted(event);
        }
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#getXAResource()
     */
    public XAResource getXAResource() throws ResourceException {
        // Thrown on every call, so a container asking for XA support gets an error instead of a
        // resource.
        throw new NotSupportedException();
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#getLocalTransaction()
     */
    public LocalTransaction getLocalTransaction() throws ResourceException {
        // Thrown on every call as well, so local transactions are not available unless a subclass
        // overrides this method.
        throw new NotSupportedException();
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#getMetaData()
     */
    public ManagedConnectionMetaData getMetaData() throws ResourceException {
        // A new metadata object is built on each call; no instance is cached.
        return new AbstractManagedConnectionMetaData() {
        };
    }

    /**
     * Starts as the factory's writer, copied in the constructor; later setLogWriter calls on the
     * factory do not change this copy.
     */
    private PrintWriter logWriter = null;

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#setLogWriter(java.io.PrintWriter)
     */
    public final void setLogWriter(PrintWriter logWriter) throws ResourceException {
        this.logWriter = logWriter;
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#getLogWriter()
     */
    public final PrintWriter getLogWriter() throws ResourceException {
        return logWriter;
    }

    /**
     * Set once by the constructor and read by subclasses through getManagedConnectionFactory.
     */
    private ManagedConnectionFactory managedConnectionFactory = null;

    /**
     * @param managedConnectionFactory the managed connection factory
     * @throws ResourceException problem to get the log writer
     */
    protected AbstractManagedConnection(ManagedConnectionFactory managedConnectionFactory) throws ResourceException {
        this.managedConnectionFactory = managedConnectionFactory;
        // The factory must be non-null, since its log writer is read here; any ResourceException
        // from that read propagates out of the constructor.
        this.logWriter = managedConnectionFactory.getLogWriter();
    }

    /**
     * @return managedConnectionFactory the managedConnectionFactory
     */
    protected final ManagedConnectionFactory getManagedConnectionFactory() {
        return managedConnectionFactory;
    }

    public final boolean equals(Object that) {
        // Uses Object identity, and being final, subclasses cannot replace it: two connections are
        // equal only when they are the same object.
        return super.equals(that);
    }

}
