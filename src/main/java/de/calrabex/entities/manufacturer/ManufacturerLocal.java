/*
 * Local view of a manufacturer, adding nothing to the address view.
 */
package de.calrabex.entities.manufacturer;

import de.calrabex.entities.address.AddressLocal;

public interface ManufacturerLocal extends AddressLocal {
}
