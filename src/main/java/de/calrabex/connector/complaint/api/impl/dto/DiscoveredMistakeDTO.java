package de.calrabex.connector.complaint.api.impl.dto;

import java.io.Serializable;
import java.util.Collection;

/**
 * DTO for a discovered mistake
 */
public class DiscoveredMistakeDTO implements Serializable {

    /**
     * Changing the fields without bumping this value breaks deserialization of instances already
     * serialized by the other side.
     */
    private static final long serialVersionUID = 1L;
    private String note;
    /**
     * Starts out null, not empty; each cause carries its own measures, which are also nullable.
     */
    private Collection<CauseDTO> causes;
    private String mistakeId;

    /** @return id of the discovered mistake */
    public String getMistakeId() {
        return mistakeId;
    }

    /**
     * Set the id of the discovered mistake.
     * @param mistakeId the mistakeId to set
     */
    public void setMistakeId(final String mistakeId) {
        this.mistakeId = mistakeId;
    }

    /** @return note of the discovered mistake */
    public String getNote() {
        return note;
    }

    /**
     * Set the note.
     * @param note the note to set
     */
    public void setNote(final String note) {
        this.note = note;
    }

    /** @return the causes of this discovered mistake. */
    public Collection<CauseDTO> getCauses() {
        return causes;
    }

    /**
     * Set the collections of causes with the associated measures.
     * @param causes the causes to set
     */
    public void setCauses(final Collection<CauseDTO> causes) {
        this.causes = causes;
    }
}
