/*
 * Declares the local view of a failure class, exposing its id, name and designation as strings.
 */
package de.calrabex.entities.failureclass;

import de.calrabex.common.CalrabexEntityLocal;

public interface FailureClassLocal extends CalrabexEntityLocal {
    public String getId();
    public String getName();
    public String getDesignation();
}
