/*
 * Serializable search row for a potential failure. The id passed to the constructor is stored as
 * the Result name and read back through getId, while designation and category are held in final
 * fields.
 */
package de.calrabex.sessions.potentialfailuremanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class PotentialFailureResult extends Result implements Serializable {

    private final String designation;
    private final String category;

    public PotentialFailureResult(Object key, String id, String designation, String category) {
        super(key, id);
        this.designation = designation;
        this.category = category;
    }

    final public String getId() {
        return getName();
    }

    final public String getDesignation() {
        return designation;
    }

    final public String getCategory() {
        return category;
    }
}
