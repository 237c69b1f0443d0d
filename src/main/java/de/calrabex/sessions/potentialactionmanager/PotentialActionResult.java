/*
 * Serializable search row for a potential action. The constructor's id becomes the Result name,
 * which getId returns again, and a designation is kept beside it.
 */
package de.calrabex.sessions.potentialactionmanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class PotentialActionResult extends Result implements Serializable {

    private final String designation;

    public PotentialActionResult(Object key, String id, String designation) {
        super(key, id);
        this.designation = designation;
    }

    final public String getId() {
        return getName();
    }

    final public String getDesignation() {
        return designation;
    }
}
