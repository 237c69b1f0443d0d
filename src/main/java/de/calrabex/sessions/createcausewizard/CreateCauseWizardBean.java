/*
 * Adds problem causes to one problem detection record, whose key create stores for every later
 * lookup. createCause allocates the next cause id and records the caller's principal name on the
 * new cause. It persists the cause, links it into the detection's cause collection and sets its
 * failure id through edit. It then publishes a create message under the tag "PC" with the
 * detection's key as parent.
 */
package de.calrabex.sessions.createcausewizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.problemcause.ProblemCause;
import de.calrabex.entities.problemdetection.ProblemDetection;
import de.calrabex.entities.problemdetection.ProblemDetectionDTO;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RolesAllowed("User")
@Stateful
@RemoteHome(CreateCauseWizardHome.class)
public class CreateCauseWizardBean extends AbstractSessionBean {

    @Resource
    private SessionContext ctx;
    @PersistenceContext
    private EntityManager em;
    private ProblemDetectionPK primaryKey;

    private final ProblemDetection getEntity() {
        return em.find(ProblemDetection.class, primaryKey);
    }

    @Init
    public void create(ProblemDetectionPK primaryKey) {
        this.primaryKey = primaryKey;
    }

    public ProblemDetectionDTO view() {
        return getEntity().view();
    }

    public void createCause(final String failureId) {
        // With a maximum of 6 the new cause gets id 7; with no causes yet the query yields null
        // and the id is 0.
        final Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("ProblemCause.getMaxId"));
        final ProblemCause pc =
                new ProblemCause(maxId == null ? 0 : maxId + 1, ctx.getCallerPrincipal().getName(), getEntity());
        em.persist(pc);
        // Adding to the detection's own collection keeps that side of the relation in step with
        // the cause, which already points at this detection.
        getEntity().getProblemCauses().add(pc);

        Map<String, String> map = new HashMap<String,String>();
        map.put("failureId", failureId);
	// The failure id reaches the cause only through edit, as a single-entry map under the key
	// "failureId".
	pc.edit(map);

        publishCreateMessage(pc.getPrimaryKey(), "PC", primaryKey);
    }
}
