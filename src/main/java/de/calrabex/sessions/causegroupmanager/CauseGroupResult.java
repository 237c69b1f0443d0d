/*
 * Serializable search row for a cause group: the key and id live in Result, plus a designation.
 */
package de.calrabex.sessions.causegroupmanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class CauseGroupResult extends Result implements Serializable {
    private final String designation;
    public CauseGroupResult (Object pk, String id, String designation) {
        super(pk, id);
        this.designation = designation;
    }
    /**
     * The id was passed to the base class as its name, so getName returns it.
     */
    public final String getId () { return getName(); }
    public final String getDesignation () { return designation; }
}
