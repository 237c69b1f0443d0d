/*
 * Wraps one int escalation level id as a serializable key. Equality, hash code and string form all
 * derive from that id alone, so keys built from the same number are interchangeable.
 */
package de.calrabex.entities.escalationlevel;

import java.io.Serializable;

public final class EscalationLevelPK implements Serializable {

    private int id;

    /**
     * The no-argument form leaves id at 0.
     */
    public EscalationLevelPK() {
    }

    public EscalationLevelPK(final int id) {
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
        if (other instanceof EscalationLevelPK) {
            return id == ((EscalationLevelPK) other).id;
        }
        return false;
    }

    public final int getEscalationLevelId() {
        return id;
    }

    @Override
    public final String toString() {
        return Integer.toString(id);
    }
}
