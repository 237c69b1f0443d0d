/*
 * Local EJB interface that creates a complaint and returns its key.
 */
package de.calrabex.application.complaint.complaintManager;

import de.calrabex.persistency.complaint.ComplaintPK;

import javax.ejb.Local;

@Local
public interface ComplaintManager {

    ComplaintPK addNewComplaint();

}
