package de.calrabex.entities.manufacturer;

import de.calrabex.entities.address.AddressPrimaryKey;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a manufacturer: the address id of its row in t_adr. Equality, hash and text come from
 * {@link AddressPrimaryKey} and use the id alone.
 */
@Embeddable
public final class ManufacturerPrimaryKey extends AddressPrimaryKey {

    /**
     * Declares its own ID_ADRESSE column for the key. The final overrides below read and write
     * this field.
     */
    @Column(name = "ID_ADRESSE")
    private String id;

    /**
     * default constructor required by JPA.
     */
    public ManufacturerPrimaryKey() {
    }

    public ManufacturerPrimaryKey(final String id) {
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
