/*
 * Local EJB contract that hands out a suggested name for a new complaint.
 */
package de.calrabex.application.complaint.complaintNameSuggestor;

import javax.ejb.Local;

@Local
public interface ComplaintNameSuggestor {
    public String getSuggestedName();
}
