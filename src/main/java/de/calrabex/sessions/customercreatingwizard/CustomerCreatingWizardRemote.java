/*
 * Subtype that reuses the address wizard's remote methods unchanged for customers.
 */
package de.calrabex.sessions.customercreatingwizard;

import de.calrabex.sessions.addresscreatingwizard.AddressCreatingWizardRemote;

public interface CustomerCreatingWizardRemote extends AddressCreatingWizardRemote {
}
