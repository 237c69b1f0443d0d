/*
 * Subtype that reuses the address manager's remote methods unchanged for customers.
 */
package de.calrabex.sessions.customermanager;

import de.calrabex.sessions.addressmanager.AddressManagerRemote;

public interface CustomerManagerRemote extends AddressManagerRemote {
}
