package de.calrabex.entities.supplier;

import de.calrabex.entities.address.AddressPrimaryKey;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a supplier: the address id of its row in t_adr. Equality, hash and text come from
 * {@link AddressPrimaryKey} and use the id alone.
 */
@Embeddable
public final class SupplierPrimaryKey extends AddressPrimaryKey {

    /**
     * There is no null check: the no-argument constructor leaves the id null, and both setId and
     * the one-argument constructor store null as given.
     */
    @Column(name = "ID_ADRESSE")
    private String id;

    /**
     * default constructor required by JPA.
     */
    public SupplierPrimaryKey() {
    }

    public SupplierPrimaryKey(final String id) {
        this.id = id;
    }

    @Override
    public final void setId(final String id) {
        this.id = id;
    }

    @Override
    public final String getId() {
        return id;
    }
}
