/*
 * Holds one int escalation plan id as a serializable key whose equals, hashCode and toString
 * depend only on that id. For example, new EscalationPlanPK(7) equals any other key of 7 and
 * prints "7".
 */
package de.calrabex.entities.escalationplan;

import java.io.Serializable;

public final class EscalationPlanPK implements Serializable {

    private int id;

    public EscalationPlanPK() {
    }

    public EscalationPlanPK(final int id) {
        this.id = id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        return id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(final Object other) {
        // A null argument fails instanceof and yields false.
        if (other instanceof EscalationPlanPK) {
            return id == ((EscalationPlanPK) other).id;
        }
        return false;
    }

    public final int getEscalationPlanId() {
        return id;
    }

    @Override
    public final String toString() {
        return Integer.toString(id);
    }
}
