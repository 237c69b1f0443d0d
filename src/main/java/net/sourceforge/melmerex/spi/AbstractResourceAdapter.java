/*
 * Base resource adapter whose lifecycle methods do nothing except start, which keeps the bootstrap
 * context for subclasses to read. Inbound endpoint activation and deactivation have no effect, and
 * no XA resources are offered for recovery. Every instance equals any object passed to equals, and
 * hashCode is constant to stay consistent with that.
 */
package net.sourceforge.melmerex.spi;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterInternalException;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.transaction.xa.XAResource;

/**
 * Default resource adapter to develop another resource adapter.
 */
public abstract class AbstractResourceAdapter implements ResourceAdapter,
	Serializable {
	
	/* (non-Javadoc)
	 * All resource adapter instances are considered equal.
	 */
	public boolean equals(Object that) {
		// Returns true for any argument, including null or an object of another type.
		return true;
	}
	
	public int hashCode() {
		// A constant hash keeps equal objects with equal hashes, since equals above treats all
		// instances as equal.
		return 0;
	}
    
    /**
     * Null until start runs; stop does not clear it, so getBootstrapContext still returns the old
     * context after stop.
     */
    private BootstrapContext bootstrapContext = null;

    /* (non-Javadoc)
     * @see javax.resource.spi.ResourceAdapter#start(javax.resource.spi.BootstrapContext)
     */
    public void start(BootstrapContext bootstrapContext) throws ResourceAdapterInternalException {
        this.bootstrapContext = bootstrapContext;
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ResourceAdapter#stop()
     */
    public void stop() {
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ResourceAdapter#endpointActivation(javax.resource.spi.endpoint.MessageEndpointFactory, javax.resource.spi.ActivationSpec)
     */
    public void endpointActivation(MessageEndpointFactory messageEndpointFactory, ActivationSpec activationSpec) throws ResourceException {
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ResourceAdapter#endpointDeactivation(javax.resource.spi.endpoint.MessageEndpointFactory, javax.resource.spi.ActivationSpec)
     */
    public void endpointDeactivation(MessageEndpointFactory messageEndpointFacotry, ActivationSpec activationSpec) {
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ResourceAdapter#getXAResources(javax.resource.spi.ActivationSpec[])
     */
    public XAResource[] getXAResources(ActivationSpec[] activationSpecs) throws ResourceException {
        // Returns null for any input, so callers receive no array.
        return null;
    }

	/**
	 * @return the bootstrapContext
	 */
	protected BootstrapContext getBootstrapContext() {
		return bootstrapContext;
	}

}
