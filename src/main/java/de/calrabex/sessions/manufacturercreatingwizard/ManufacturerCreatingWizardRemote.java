/*
 * Reuses the address creating wizard's remote view unchanged and adds no methods.
 */
package de.calrabex.sessions.manufacturercreatingwizard;

import de.calrabex.sessions.addresscreatingwizard.AddressCreatingWizardRemote;

public interface ManufacturerCreatingWizardRemote extends AddressCreatingWizardRemote {

}
