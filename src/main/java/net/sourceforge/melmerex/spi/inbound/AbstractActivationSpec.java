/*
 * Activation spec base that inherits the resource adapter link, accepts every property set in
 * validate, and fixes equality so subclasses cannot override it.
 */
package net.sourceforge.melmerex.spi.inbound;

import java.io.Serializable;

import javax.resource.spi.ActivationSpec;
import javax.resource.spi.InvalidPropertyException;

import net.sourceforge.melmerex.spi.AbstractResourceAdapterAssociation;

/**
 * Default ActivationSpec implementation to develop another ActivationSpec.
 */
public class AbstractActivationSpec extends AbstractResourceAdapterAssociation
	implements ActivationSpec, Serializable {

    /**
     * Serial version
     */
    private static final long serialVersionUID = 1L;

    /* (non-Javadoc)
     * @see javax.resource.spi.ActivationSpec#validate()
     */
    public void validate() throws InvalidPropertyException {
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(Object other) {
        // Returns false for every argument, even this same instance, so comparisons through equals
        // never match.
        return false;
    }

}
