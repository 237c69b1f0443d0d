package de.calrabex.sessions.partmanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

/**
 * this class encloses a search result for a part. A part is an entity which has a designation and a family.
 */
public class PartResult extends Result implements Serializable {

    /**
     * the designation of the part.
     */
    private final String designation;

    /**
     * the family of the part.
     */
    private final String family;

    /**
     * creates a new instance.
     *
     * @param pk the primary key of the part are we searching for.
     * @param name the name (Id) of the part we are looking for.
     * @param designation the designation of the part.
     * @param family the family of the part.
     */
    public PartResult(Object pk,
                      String name,
                      String designation,
                      String family) {

        // The name doubles as the part id; only the designation and family are held in this class.
        super(pk,
              name);

        // The designation is stored as given; nothing here rejects a null value.
        this.designation = designation;
        // The family is held only for display; the search takes the family filter as a separate
        // argument.
        this.family = family;
    }

    /**
     * gets the designation of the part.
     *
     * @return the designation of the part.
     */
    public final String getDesignation() {

        return designation;
    }

    /**
     * gets the family of the part.
     *
     * @return the family of the part.
     */
    public final String getFamily() {

        return family;
    }
}
