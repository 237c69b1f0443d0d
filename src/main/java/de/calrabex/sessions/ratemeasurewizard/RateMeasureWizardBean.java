/*
 * Stateful bean that holds the key of one problem resolution measure and lets the caller view it
 * and record its rating. The key given to ejbCreate is kept for the bean's lifetime, and every
 * other method reloads the measure through getEntity, so ejbCreate must run first. rateMeasure
 * takes a snapshot of the current values, writes the four review fields through the entity's edit
 * map, and then publishes one value-changed message per field carrying its old and new value. The
 * bean also gives the caller's login name and passes designation lookups on to a
 * DesignationManager.
 */
package de.calrabex.sessions.ratemeasurewizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.sessions.designationmanager.DesignationManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateful
@RemoteHome(RateMeasureWizardHome.class)
@RolesAllowed("User")
public class RateMeasureWizardBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;

    @Resource
    private SessionContext ctx;

    /**
     * Set only by ejbCreate; while it is null, getEntity has no row to find.
     */
    private ProblemResolutionMeasurePK primaryKey;

    private final ProblemResolutionMeasure getEntity() {
        // Loads the measure again on each call, so every caller sees the current persisted state;
        // em.find returns null when no row has this key.
        return em.find(ProblemResolutionMeasure.class, primaryKey);
    }

    @Init
    public void ejbCreate(ProblemResolutionMeasurePK primaryKey) {
        this.primaryKey = primaryKey;
    }

    public ProblemResolutionMeasureDTO view() {
        return getEntity().view();
    }

    public String getCurrentUser() {
        return ctx.getCallerPrincipal().getName();
    }

    public void rateMeasure(Integer efficiency, String reviewedRemark, String reviewedBy, Date reviewedOn) {
        // The snapshot must be taken before edit, because the old values for the messages below
        // come from it; taken afterwards, it would hold the new values.
        ProblemResolutionMeasureDTO dto = getEntity().view();
        // The keys name the entity properties that edit updates, and all four are put even when a
        // value is null.
        Map map = new HashMap();
        map.put("efficiency", efficiency);
        map.put("reviewedRemark", reviewedRemark);
        map.put("reviewedBy", reviewedBy);
        map.put("reviewedOn", reviewedOn);
        getEntity().edit(map);
        // Each field is published with its own numeric argument, giving the snapshot value as old
        // and the parameter as new.
        publishValueChangedMessage(primaryKey, "PRM", 9, dto.getEfficiency(), efficiency);
        publishValueChangedMessage(primaryKey, "PRM", 12, dto.getReviewedRemark(), reviewedRemark);
        publishValueChangedMessage(primaryKey, "PRM", 10, dto.getReviewedBy(), reviewedBy);
        publishValueChangedMessage(primaryKey, "PRM", 11, dto.getReviewedOn(), reviewedOn);
    }

    @EJB
    private DesignationManager designationManagerSessionRemote;

    /** wrapper for DesignationManager.getDesignationForPerson */
    public String getDesignationForPerson(String person) {
        return designationManagerSessionRemote.getDesignationForPerson(person);
    }

}
