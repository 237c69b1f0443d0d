/*
 * Holds the resource adapter link needed by activation specs and managed connection factories,
 * with final accessors so subclasses cannot change how it is stored.
 */
package net.sourceforge.melmerex.spi;

import javax.resource.ResourceException;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterAssociation;

/**
 * Default ResourceAdapterAssociation implementation to develop another ResourceAdapterAssociation.
 */
public abstract class AbstractResourceAdapterAssociation implements ResourceAdapterAssociation {

    /**
     * Volatile so a value set by one thread is seen by getResourceAdapter in another; null until
     * setResourceAdapter is called, and null may be set again.
     */
    private volatile ResourceAdapter resourceAdapter = null;

    /* (non-Javadoc)
     * @see javax.resource.spi.ResourceAdapterAssociation#getResourceAdapter()
     */
    public final ResourceAdapter getResourceAdapter() {
        return resourceAdapter;
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ResourceAdapterAssociation#setResourceAdapter(javax.resource.spi.ResourceAdapter)
     */
    public final void setResourceAdapter(ResourceAdapter resourceAdapter) throws ResourceException {
        this.resourceAdapter = resourceAdapter;
    }

}
