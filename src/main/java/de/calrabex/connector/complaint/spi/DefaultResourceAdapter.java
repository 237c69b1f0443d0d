package de.calrabex.connector.complaint.spi;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.Work;

import net.sourceforge.melmerex.spi.AbstractResourceAdapter;

public final class DefaultResourceAdapter extends AbstractResourceAdapter {

    private static final long serialVersionUID = 1L;
    /** A hash table of the current <code>PollInboundWork</code> instances. */
    private final Map work = new HashMap();
    /**
     * <p>A timer thread that schedules all the <code>PollInboundWork</code> instances.</p>
     */
    private volatile Timer timer;

    
    @Override
    public final void stop() {
        
        // Nulling the field lets a later endpoint activation create and schedule a fresh timer.
        if (timer != null) {
        
            timer.cancel();
            timer = null;
        }
        // Locks the same map that the timer task iterates, so clearing never overlaps a scheduling
        // pass.
        synchronized (this.work) {
            
            // Released work skips its poll, so a run already handed to the work manager ends
            // without touching endpoints.
            for (Work work : (Collection<Work>) this.work.values()) 
                
                work.release();
                
            this.work.clear();
        }
    }

    @Override
    public final void endpointActivation(final MessageEndpointFactory messageEndpointFactory, final ActivationSpec activationSpec) throws ResourceException {

        synchronized (this.work) {
            
            final PollInboundWork work = new PollInboundWork(messageEndpointFactory, activationSpec);
            
            // Keyed by activation spec, so activating the same spec twice replaces the earlier
            // work without releasing it.
            this.work.put(activationSpec, work);
            
            // Start the timer if it is not already running.
            if (timer == null) {
                
                timer = super.getBootstrapContext().createTimer();
                
                // The task holds the live map, not a copy, so later activations and deactivations
                // are seen on each tick. First run and period are both 60000 ms, one minute.
                timer.schedule(new ScheduleWorkTimerTask(super.getBootstrapContext().getWorkManager(), this.work), 60000, 60000);
            }
        }
    }
   
    @Override
    public final void endpointDeactivation(final MessageEndpointFactory messageEndpointFactory, final ActivationSpec activationSpec) {
        // Throws NullPointerException if the spec was never activated or was already removed, for
        // example after stop.
        synchronized (this.work) {
            ((Work) this.work.remove(activationSpec)).release();
        }
    }
   
}
