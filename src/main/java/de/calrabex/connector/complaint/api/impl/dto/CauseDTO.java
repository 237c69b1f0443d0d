package de.calrabex.connector.complaint.api.impl.dto;

import java.io.Serializable;
import java.util.Collection;

/**
 * DTO for a cause
 */
public class CauseDTO implements Serializable {

    /**
     * Changing the fields without bumping this value breaks deserialization of instances already
     * serialized by the other side.
     */
    private static final long serialVersionUID = 1L;
    private String causeId;
    /**
     * Starts out null, not empty, so callers must check for null before iterating over it.
     */
    private Collection<MeasureDTO> seizedMeasures;

    /** @return id of the cause */
    public String getCauseId() {
        return causeId;
    }

    /** @param causeId cause id to set*/
    public void setCauseId(final String causeId) {
        this.causeId = causeId;
    }

    /** @return collection of seized measures for this cause */
    public Collection<MeasureDTO> getSeizedMeasures() {
        return seizedMeasures;
    }

    /** @param seizedMeasures collection of seized measures for this cause to set*/
    public void setSeizedMeasures(final Collection<MeasureDTO> seizedMeasures) {
        this.seizedMeasures = seizedMeasures;
    }
}
