package de.calrabex.application.complaint.complaintAnalysis.analysis;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.partfamily.PartFamily;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.w3c.dom.Document;

public abstract class DefaultComplaintAnalysisOverPartFamily extends DefaultComplaintAnalysis {

	public DefaultComplaintAnalysisOverPartFamily(final EntityManager em,
			final String designation, final String type,
			final ComplaintAnalysisParameter[] filterCriteria) {
		super(em, designation, type, filterCriteria);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void addRefs(final XMLResult xml, final Document document, final String refs, final int mode) {
    if (refs == null || refs.length() == 0) {
			return;
		}

		final Query q = em.createQuery(String.format("SELECT DISTINCT o FROM PartFamily o WHERE o.id IN (%s)", refs));

    for (PartFamily o : (List<PartFamily>) q.getResultList()) {
      final XMLResult subXML = o.toXML(document, mode);
			if (subXML != null) {
				xml.mergeAsRefs(subXML);
			}
		}
	}


	protected final String getObjectPK(final List<?> refs) {

    return refs.get(0) == null ? null : refs.get(0).toString();
	}
}
