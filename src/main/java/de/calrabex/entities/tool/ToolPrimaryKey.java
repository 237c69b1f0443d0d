/*
 * An embeddable string key for Tool, stored in one column. equals and hashCode delegate to id, so
 * two keys with equal id strings are equal.
 */
package de.calrabex.entities.tool;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@SuppressWarnings("serial")
@Embeddable
public final class ToolPrimaryKey implements Serializable {

    @Column(name="ID_PRODUKTIONSEINHEIT")
    private String id;

    /**
     * The no-argument form is used by JPA and JAXB and leaves id null until it is set.
     */
    public ToolPrimaryKey() {}

    public ToolPrimaryKey(String id) {
        this.id = id;
    }

    /**
     * id must be non-null here and in equals, since both call methods on it directly.
     */
    @Override
    public final int hashCode() {
        return id.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ToolPrimaryKey) {
            return id.equals(((ToolPrimaryKey) obj).id);
        } else {
            return false;
        }
    }

    public final void setToolId(String toolId) {
        this.id = toolId;
    }

    public final String getToolId() {
        return id;
    }
}
