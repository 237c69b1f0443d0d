/*
 * Serializable cost centre search row: the id goes into the base Result as its name, and callers
 * read it through the inherited getName.
 */
package de.calrabex.sessions.costcentremanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class CostCentreResult extends Result implements Serializable {
    private final String designation;
    public CostCentreResult (Object pk, String id, String designation) {
        super(pk, id);
        this.designation = designation;
    }
    public final String getDesignation () { return designation; }
}
