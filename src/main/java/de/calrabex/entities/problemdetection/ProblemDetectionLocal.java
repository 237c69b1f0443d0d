package de.calrabex.entities.problemdetection;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.notifications.Notification;
import de.calrabex.entities.problemcause.ProblemCause;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocument;

import java.util.Collection;
import java.util.Map;

/**
 * Is an entity that contains data concerning problems appearing in the
 * production process.
 */
public interface ProblemDetectionLocal extends CalrabexEntityLocal {

    /**
     * Gets a detached representation of the entity.
     *
     * @return a DTO.
     */
    ProblemDetectionDTO view();

    /**
     * Gets a detached representation of the entity including children.
     *
     * @return a DTO.
     */
    ProblemDetectionDTO viewTree();

    /**
     * Modify the entity.
     *
     * @param values the fields to that should be modified. The fields of the
     * entity must not be modified directly, this is forbidden.
     */
    void edit(Map values);

    /**
     * Find all problem causes
     *
     * @return a collection of causes.
     */
    Collection<ProblemCause> getProblemCauses();

    /**
     * Sets all all causes that are related to this problem detection
     *
     * @param causes a collection of causes.
     */
    void setProblemCauses(Collection<ProblemCause> causes);

    /**
     * Gets all notifications concerning this problem detection.
     *
     * @return all notifications.
     */
    Collection<Notification> getNotifications();

    /**
     * Sets all notifications concerning this problem detection.
     *
     * @param notifications the notifications to set.
     */
    void setNotifications(Collection<Notification> notifications);

    /**
     * Gets all documents concerning this problem detection.
     *
     * @return all documents.
     */
    Collection<ProblemDetectionDocument> getDocuments();

    /**
     * Sets all documents concerning this problem detection.
     *
     * @param documents the documents to set.
     */
    void setDocuments(Collection<ProblemDetectionDocument> documents);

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

    /**
     * Gets the responsible person for the problem.
     *
     * @return the responsible person.
     */
    public String getResponsiblePerson();
}
