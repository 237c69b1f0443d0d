/*
 * Wraps a received complaint DTO as a Message, giving listeners its contents through one getter.
 */
package de.calrabex.connector.complaint.api.impl;

import de.calrabex.connector.complaint.api.Message;
import de.calrabex.connector.complaint.api.impl.dto.ComplaintDTO;

/**
 * Message carrying a received complaint.
 */
public final class ComplaintReceivedMessage implements Message {

    private final ComplaintDTO complaintDTO;

    public ComplaintReceivedMessage(final ComplaintDTO complaintDTO) {
        // Stores the given reference without copying or null checks, so later changes to the DTO
        // show through this message.
        this.complaintDTO = complaintDTO;
    }

    /** @return the complaintDTO */
    public ComplaintDTO getComplaintDTO() {
        return complaintDTO;
    }
}
