package de.calrabex.application.complaint.complaintAnalysis.analysis;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.part.Part;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.w3c.dom.Document;

public abstract class DefaultComplaintAnalysisOverPart extends DefaultComplaintAnalysis {

	public DefaultComplaintAnalysisOverPart(final EntityManager em,
			final String designation,
			final String type,
			final ComplaintAnalysisParameter[] filterCriteria) {
		super(em, designation, type, filterCriteria);
	}


	@Override
	@SuppressWarnings("unchecked")
	protected final void addRefs(final XMLResult xml, final Document document, final String refs, final int mode) {
    if (refs == null || refs.length() == 0) {
			return;
		}

		final Query q = em.createQuery(String.format("SELECT DISTINCT o FROM Part o WHERE"
				+ " o.pk.id + ' / ' + o.pk.version IN (%s)", refs));

    for (Part o : (List<Part>) q.getResultList()) {
      final XMLResult subXML = o.toXML(document, mode);
			if (subXML != null) {
				xml.mergeAsRefs(subXML);
			}
		}
	}


	protected final String getObjectPK(final List<?> refs) {

    final String id = (refs.get(2) == null ? null : refs.get(2).toString());
		final String version = (refs.get(3) == null ? null : refs.get(3).toString());

		return id == null ? null : String.format("%s / %s", id, version);
	}
}
