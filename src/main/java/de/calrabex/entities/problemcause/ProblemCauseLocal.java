package de.calrabex.entities.problemcause;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.problemdetection.ProblemDetection;

import java.util.Map;

/**
 * A cause for a problem detection.
 */
public interface ProblemCauseLocal extends CalrabexEntityLocal {

    /**
     * Gets a detached representation of the entity.
     *
     * @return a DTO.
     */
    ProblemCauseDTO view();

    /**
     * Modify the entity.
     *
     * @param values the fields to that should be modified. The fields of the
     * entity must not be modified directly, this is forbidden.
     */
    void edit(Map values);

    /**
     * Gets the problem detection.
     *
     * @return the problem detection.
     */
    ProblemDetection getProblemDetection();

    /**
     * Sets the problem detection.
     *
     * @param problemDetection the problem detection.
     */
    void setProblemDetection(ProblemDetection problemDetection);

    /**
     * Sets the user that has locked the object in memory.
     *
     * @param lockingUser the id of the user.
     */
    void setLockingUser(String lockingUser);

    /**
     * Gets the user that has locked the object.
     *
     * @return the user id.
     */
    String getLockingUser();
}
