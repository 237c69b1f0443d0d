package de.calrabex.connector.complaint.api.impl.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * DTO for a clarification
 */
public class ClarificationDTO implements Serializable {

    /**
     * Changing the fields without bumping this value breaks deserialization of instances already
     * serialized by the other side.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A primitive short, so an unset state reads as 0, which is the same value as the closed
     * state.
     */
    private short state;
    private String description;
    private String createdBy;
    private String finishedBy;
    /**
     * This may be null. The SPCWA DAO sets it from the responsible person, which it resets to null
     * unless a cause has exactly one measure.
     */
    private String accomplisherId;
    /**
     * The Date is stored and returned as the same mutable object, not a copy.
     */
    private Date deadline;
    /**
     * Starts out empty, like the collections of ComplaintDTO: a goods-receipt complaint's
     * clarification gets none set, and the complaint builder walks it.
     */
    private Collection<DiscoveredMistakeDTO> discoveredMistakes = new ArrayList<DiscoveredMistakeDTO>();

    /** @return the state of the clarification */
    public short getState() {
        return state;
    }

    /**
     * Sets the state of the clarification.
     * @param state the state to set
     */
    public void setState(final short state) {
        // No range check is made. The SPCWA DAO sets 2 when it builds a clarification and 0 once
        // all its measures are finished, and it closes the complaint only when every clarification
        // reads 0.
        this.state = state;
    }

    /** @return the description of the clarification */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description of the clarification.
     * @param description the description to set
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /** @return id of the user who has created the clarification */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Sets the id of the user who has created the clarification.
     * @param createdBy the createdBy to set
     */
    public void setCreatedBy(final String createdBy) {
        this.createdBy = createdBy;
    }

    /** @return id of the user who has finished the clarification */
    public String getFinishedBy() {
        return finishedBy;
    }

    /**
     * Sets the id of the user who has finished the clarification.
     * @param finishedBy the finishedBy to set
     */
    public void setFinishedBy(final String finishedBy) {
        this.finishedBy = finishedBy;
    }

    /** @return id of the person who has to accomplish the clarification */
    public String getAccomplisherId() {
        return accomplisherId;
    }

    /**
     * Sets the id of the person who has to accomplish the clarification.
     * @param accomplisherId the accomplisherId to set
     */
    public void setAccomplisherId(final String accomplisherId) {
        this.accomplisherId = accomplisherId;
    }

    /** @return the deadline */
    public Date getDeadline() {
        return deadline;
    }

    /**
     * Sets a deadline for the clarification.
     * @param deadline the deadline to set
     */
    public void setDeadline(final Date deadline) {
        this.deadline = deadline;
    }

    /** @return the discovered mistakes of this clarification */
    public Collection<DiscoveredMistakeDTO> getDiscoveredMistakes() {
        // This is the live collection, so adding to it changes this DTO.
        return discoveredMistakes;
    }

    /**
     * Sets the discovered mistakes with their causes and measures.
     * @param discoveredMistakes the discoveredMistakes to set
     */
    public void setDiscoveredMistakes(final Collection<DiscoveredMistakeDTO> discoveredMistakes) {
        // The collection is stored as given. Passing null replaces the empty default, and the
        // measure count in the SPCWA DAO, which iterates this collection, would then throw a
        // NullPointerException.
        this.discoveredMistakes = discoveredMistakes;
    }
}
