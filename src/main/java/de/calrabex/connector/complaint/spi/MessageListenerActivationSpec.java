package de.calrabex.connector.complaint.spi;

import net.sourceforge.melmerex.spi.inbound.AbstractActivationSpec;

/**
 * <p>An activation specification JavaBean which defines configuration options that
 * are specified during deployment.
 * The options of this calrabex connector are not configurable.</p>
 * 
 */
public final class MessageListenerActivationSpec extends AbstractActivationSpec {

    /** <p>The serial version identifier required to satisfy the compiler because this
	 * class extends a class which implements the <code>java.io.Serializable</code> interface.</p> */
	private static final long serialVersionUID = 1L;

    /**
     * <p>Constructs a new <code>MessageListenerActivationSpec</code> instance which
     * is a JavaBean that defines configuration options that are specified upon deployment.</p>
     */
    public MessageListenerActivationSpec() {
        // No options are declared here, so every endpoint gets the same polling behaviour.
        super();
    }

}
