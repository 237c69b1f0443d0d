/*
 * Reports a fixed EIS product name; all other metadata comes from the base class.
 */
package de.calrabex.connector.kernel.spi.outbound;

import javax.resource.ResourceException;

import net.sourceforge.melmerex.spi.outbound.AbstractManagedConnectionMetaData;

public final class KernelManagedConnectionMetaData extends AbstractManagedConnectionMetaData {

	public final String getEISProductName () throws ResourceException {

		return "CALRABEX Kernel";
	}
}
