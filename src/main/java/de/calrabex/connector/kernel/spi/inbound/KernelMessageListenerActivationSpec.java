/*
 * Activation spec for kernel message listeners; it adds nothing to what its base class supplies.
 */
package de.calrabex.connector.kernel.spi.inbound;

import net.sourceforge.melmerex.spi.inbound.AbstractActivationSpec;

public final class KernelMessageListenerActivationSpec extends AbstractActivationSpec {

	private static final long serialVersionUID = 1L;
}
