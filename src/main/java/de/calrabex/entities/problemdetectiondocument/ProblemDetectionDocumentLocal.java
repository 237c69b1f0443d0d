/*
 * Declares a problem detection document's local contract: a DTO snapshot through view(), bulk
 * edits from a raw Map, a settable ProblemDetection reference, and a locking user kept as a
 * String.
 */
package de.calrabex.entities.problemdetectiondocument;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.problemdetection.ProblemDetection;

import java.util.Map;

public interface ProblemDetectionDocumentLocal extends CalrabexEntityLocal {
    public ProblemDetectionDocumentDTO view();

    public void edit(final Map values);

    public ProblemDetection getProblemDetection();

    void setProblemDetection(final ProblemDetection problemDetection);

    public void setLockingUser(final String lockingUser);

    public String getLockingUser();
}
