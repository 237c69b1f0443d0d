/*
 * Remote interface adding nothing to AddressCreatingWizardRemote; suppliers use its methods
 * unchanged.
 */
package de.calrabex.sessions.suppliercreatingwizard;

import de.calrabex.sessions.addresscreatingwizard.AddressCreatingWizardRemote;

public interface SupplierCreatingWizardRemote extends AddressCreatingWizardRemote {
}
