package de.calrabex.connector.complaint.spi;

import de.calrabex.connector.complaint.api.MessageListener;
import de.calrabex.connector.complaint.api.impl.ComplaintReceivedMessage;
import de.calrabex.connector.complaint.api.impl.dto.ComplaintDTO;
import de.calrabex.connector.complaint.spi.dao.Calrabex4SPCWAComplaintDao;
import de.calrabex.connector.complaint.spi.dao.Calrabex4WEComplaintDao;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.resource.spi.ActivationSpec;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;

import net.sourceforge.melmerex.spi.AbstractWork;

/**
 * One instance exists per activated endpoint; the timer task resubmits it to the work manager
 * every minute until it is released.
 */
public final class PollInboundWork extends AbstractWork {

    /** The default logger. */
    private final static Logger LOGGER = Logger.getLogger(PollInboundWork.class.getName());
    /** The message endpoint factory. */
    private final MessageEndpointFactory messageEndpointFactory;

    /**
     * <p>Create a new PollInboundWork.</p>
     * <p>The supplied message endpoint factory is stored as a field for later
     * use by the <code>processInbound</code> method.</p>
     *
     * @param   messageEndpointFactory
     *          The <code>MessageEndpointFactory</code> instance which is being encapsulated.
     * @param   activationSpec
     *          The <code>ActivationSpec</code> of the endpoint; it is not used.
     */
    public PollInboundWork(final MessageEndpointFactory messageEndpointFactory, final ActivationSpec activationSpec) {

        // Call the parent's constructor.
        super();

        // Checked only when assertions are enabled; otherwise a null factory fails later in
        // createEndpoint.
        assert messageEndpointFactory != null;

        this.messageEndpointFactory = messageEndpointFactory;
    }

    /**
     * <p>Polls for incoming messages unless the work has been released.</p>
     * <p>The poll operation is performed as a privileged action using
     * <code>java.security.AccessController</code>.</p>
     */
    @Override
    public final void run() {
        
        // Check if the work is abandoned.
        if (super.isReleased()) return;
        // Perform the work.
        this.perform();
    }
    
    private final void perform() {
        
        // Runs the DAO work with this class's own permissions instead of those of the work manager
        // thread that called it.
        AccessController.doPrivileged(new PrivilegedAction() {
            
            @Override
            public final Object run() {
                
                PollInboundWork.this.processInbound();
                
                return null;
            }
        });
    }
    
    /**
     * <p>Processes the messages wrapped in this work object.</p>
     */
    protected final void processInbound() {
        
        // Both sources are polled in turn; an UnavailableException in the first is caught there,
        // and a runtime failure in the first is logged here, so the second still runs.
        try {
            processSyncSPCWA();
        }
        catch (RuntimeException exception) {
            PollInboundWork.LOGGER.log(Level.WARNING, "SPCWA poll failed", exception);
        }
        processSyncWE();
    }
    
    private final void processSyncSPCWA() {
        
        // Create the DAO which will be used to retrieve the complaints.
        final Calrabex4SPCWAComplaintDao dao = new Calrabex4SPCWAComplaintDao();
        // Only UnavailableException is caught; any runtime failure from the DAO or the listener
        // ends this source's poll and is logged by processInbound.
        try {
            // Create a message endpoint.
            final MessageEndpoint endpoint = this.messageEndpointFactory.createEndpoint(null);

            // A complaint is removed only after onMessage returns, so a listener failure leaves it
            // and the rest in place for the next poll.
            try {
                // Process each message.
                for (int id : dao.checkComplaints()) {

                    // Retrieve the complaint.
                    final ComplaintDTO complaint = dao.findComplaint(id);

                    // Forward the message to the message listener.
                    ((MessageListener) endpoint).onMessage(new ComplaintReceivedMessage(complaint));
        
                    // Remove the complaint.
                    dao.removeComplaint(id);
                }
            }
            finally {
                // Release the message endpoint.
                endpoint.release();
            }
        }
        catch (UnavailableException exception) {

            // Log the exception.
            PollInboundWork.LOGGER.log(Level.WARNING, "Unavailable Exception: {0}", exception.getMessage());
        }
        
    }
    
    /**
     * Same flow as processSyncSPCWA, but against the WE complaint source.
     */
    private final void processSyncWE() {
        
        // Create the DAO which will be used to retrieve the complaints.
        final Calrabex4WEComplaintDao dao = new 
                    Calrabex4WEComplaintDao();
        try {
            // Create a message endpoint.
            final MessageEndpoint endpoint = this.messageEndpointFactory.createEndpoint(null);
            try {
                // Process each message.
                for (int id : (Collection<Integer>) dao.checkComplaints()) {
                
                    // Retrieve the complaint.
                    final ComplaintDTO complaint = dao.findComplaint(id);
                    
                    // Forward the message to the message listener.
                    ((MessageListener) endpoint).onMessage(new ComplaintReceivedMessage(complaint));
        
                    // Remove the complaint.
                    dao.removeComplaint(id);
                }
            }
            finally {
                // Release the message endpoint.
                endpoint.release();
            }
        }
        catch (UnavailableException exception) {

            // Log the exception.
            PollInboundWork.LOGGER.log(Level.WARNING, "Unavailable Exception: {0}", exception.getMessage());
        }
        
    }
    
}
