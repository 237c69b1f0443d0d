/*
 * Sums discovered-mistake quantities per causing supplier, with the same shape as the cost-centre
 * analysis but grouped on the supplier id.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverSupplier;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsOverCausingSupplier extends DefaultComplaintAnalysisOverSupplier {
	public CountOfDefectivePartsOverCausingSupplier(final EntityManager manager, final String title, final String description, final ComplaintAnalysisParameter[] parameters) {
		super(manager, title, description, parameters);
	}

	@Override
	protected Query createQuery() {
		// replaceFirst swaps the first WHERE in the shared filter for AND, so the filter extends
		// the fixed IS NOT NULL condition rather than opening a second WHERE clause; a null
		// quantity counts as 0.0.
		return em.createNativeQuery(String.format("SELECT X.ca_causingSupplierId, SUM(COALESCE(X.dm_quantity, 0.0)) " +
			"FROM ( " +
			"SELECT DISTINCT co_number, ca_causingSupplierId, dm_discoveredMistakeId, dm_quantity " +
			"FROM CompleteComplaint " +
			"WHERE dm_discoveredMistakeId IS NOT NULL %s) X " +
			"GROUP BY X.ca_causingSupplierId", where().replaceFirst("WHERE", "AND")));
	}

}
