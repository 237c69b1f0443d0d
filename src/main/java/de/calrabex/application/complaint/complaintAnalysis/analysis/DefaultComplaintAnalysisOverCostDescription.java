package de.calrabex.application.complaint.complaintAnalysis.analysis;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.costdescription.CostDescription;

import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.w3c.dom.Document;

public abstract class DefaultComplaintAnalysisOverCostDescription extends DefaultComplaintAnalysis {

  public DefaultComplaintAnalysisOverCostDescription(final EntityManager em,
    final String designation, final String type,
    final ComplaintAnalysisParameter[] filterCriteria) {
    super(em, designation, type, filterCriteria);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final void addRefs(final XMLResult xml, final Document document,
    final String idList, final int mode) {

    if (idList == null || idList.length() == 0) {
      return;
    }

    final Query q = em.createQuery(String.format("SELECT DISTINCT o FROM CostDescription o WHERE o.pk.id IN (%s)", idList));

    for (CostDescription o : (List<CostDescription>) q.getResultList()) {
      final XMLResult subXML = o.toXML(document, mode);
      if (subXML != null) {
        xml.mergeAsRefs(subXML);
      }
    }
  }


  protected final String getObjectPK(final List<?> refs) {
    return refs.get(0) == null ? null : refs.get(0).toString();
  }

  @Override
  protected String pkListAsString(final Set<String> refs) {
    final StringBuilder resultBuffer = new StringBuilder();

    for (String pk : refs) {
			if (pk != null) {
				resultBuffer.append(resultBuffer.length() == 0 ? ""
					: ", ").append(pk);
			}
		}
		return resultBuffer.toString();

  }
}
