package de.calrabex.persistency;

import java.io.Serializable;

/**
 * A change to one target; a ChangeSet keeps at most one Change per target.
 */
public interface Change extends Serializable {

    /**
     * @return the object this change applies to
     */
    Object getTarget();
}
