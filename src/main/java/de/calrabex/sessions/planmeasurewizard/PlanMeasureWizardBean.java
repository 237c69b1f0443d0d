/*
 * Stateful session bean that creates one problem resolution measure per planMeasure call. The new
 * measure hangs either under a problem cause or, as a follow-up, under an existing measure,
 * depending on the key type handed to create. Field values are gathered in a map and applied
 * through edit. The id is allocated as maximum plus one, the caller's principal name is passed to
 * the constructor, and a create message names the parent key.
 */
package de.calrabex.sessions.planmeasurewizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.problemcause.ProblemCause;
import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;

import java.util.Date;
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

@RolesAllowed(value = {"User"})
@Stateful
@RemoteHome(PlanMeasureWizardHome.class)
public class PlanMeasureWizardBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;
    @Resource
    private SessionContext sessionContext;
    private ProblemCausePK causePK;
    private ProblemResolutionMeasurePK measurePK;
    // Set true only when create receives a measure key, and it selects the parent that planMeasure
    // uses.
    private boolean isFollowUpMeasure = false;

    private final ProblemCause getCause() {
        return em.find(ProblemCause.class, causePK);
    }

    private final ProblemResolutionMeasure getMeasure() {
        return em.find(ProblemResolutionMeasure.class, measurePK);
    }

    @Init
    public void create(Object measurePrimaryKey) {
        // A key of any other type leaves both keys null and the flag false.
        if (measurePrimaryKey instanceof ProblemCausePK) {
            this.causePK = (ProblemCausePK) measurePrimaryKey;
        } else if (measurePrimaryKey instanceof ProblemResolutionMeasurePK) {
            this.measurePK = (ProblemResolutionMeasurePK) measurePrimaryKey;
            isFollowUpMeasure = true;
        }
    }

    public void planMeasure(String name, Date date, String user) {
        // The measure id is always put, even when null. The date is left out when null, and the
        // responsible person when null or empty, so edit sees only the values given.
        Map map = new HashMap();
        map.put("measureId", name);
        if (date != null) {
            map.put("implementationDate", date);
        }
        if (user != null && user.length() > 0) {
            map.put("responsiblePerson", user);
        }
        // For example, a maximum of 41 gives id 42, and a null result gives 0.
        final Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("ProblemResolutionMeasure.getMaxId"));
        final ProblemResolutionMeasure problemResolutionMeasure;
        final Object primaryKey;
        if (isFollowUpMeasure) {
            problemResolutionMeasure = new ProblemResolutionMeasure(maxId == null ? 0 : maxId.intValue() + 1, getCaller(), getMeasure());
            primaryKey = measurePK;
            getMeasure().getSuccessors().add(problemResolutionMeasure);
        } else {
            problemResolutionMeasure = new ProblemResolutionMeasure(maxId == null ? 0 : maxId.intValue() + 1, getCaller(), getCause());
            primaryKey = causePK;
            getCause().getProblemResolutionMeasures().add(problemResolutionMeasure);
        }
        // The map values are applied before persist.
        problemResolutionMeasure.edit(map);
        em.persist(problemResolutionMeasure);
        publishCreateMessage(problemResolutionMeasure.getPrimaryKey(), "PRM", primaryKey);
    }

    private final String getCaller() {
        // Uses the injected sessionContext, not the ctx that the group editor takes from the base
        // class.
        return sessionContext.getCallerPrincipal().getName();
    }
}
