/*
 * The local contract for a supplier: the address contract plus two independent flags, one for
 * whether it provides goods and one for whether it provides equipment.
 */
package de.calrabex.entities.supplier;

import de.calrabex.entities.address.AddressLocal;

public interface SupplierLocal extends AddressLocal {

    public abstract boolean getProvidesGoods();

    public abstract void setProvidesGoods(boolean providesGoods);

    public abstract boolean getProvidesEquipment();

    public abstract void setProvidesEquipment(boolean providesEquipment);

}
