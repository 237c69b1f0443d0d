/*
 * Records an evaluation decision on one problem resolution measure and offers designation lookups
 * for the same form. create stores the measure key, and getEntity looks the measure up again by
 * that key on each call. evaluateMeasure writes status, note, decider and date in one edit, then
 * publishes a value-changed message only for fields whose value differs from the one before the
 * edit. The two designation methods pass their id straight to the injected DesignationManager.
 */
package de.calrabex.sessions.evaluatemeasurewizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureStatus;
import de.calrabex.sessions.designationmanager.DesignationManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateful
@RolesAllowed("User")
@RemoteHome(EvaluateMeasureWizardHome.class)
public class EvaluateMeasureWizardBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;

    private ProblemResolutionMeasurePK measurePK;

    /**
     * Injected by the container and used only by the two lookup methods below.
     */
    @EJB
    private DesignationManager designationManagerSession;

    private ProblemResolutionMeasure getEntity() {
        return em.find(ProblemResolutionMeasure.class, measurePK);
    }

    @Init
    public void create(ProblemResolutionMeasurePK primaryKey) {
        this.measurePK = primaryKey;
    }

    public ProblemResolutionMeasureDTO view() {
        return getEntity().view();
    }

    public void evaluateMeasure(ProblemResolutionMeasureStatus status, String decisionNote,
            String decidedBy, Date decidedOn) {

        // The snapshot is taken before edit so sendValueChangedInformation compares against the
        // old values.
        final ProblemResolutionMeasureDTO original = getEntity().view();

        Map attributes = new HashMap();

        attributes.put("status", status);
        attributes.put("decisionNote", decisionNote);
        attributes.put("decidedBy", decidedBy);
        attributes.put("decidedOn", decidedOn);

        getEntity().edit(attributes);

        // Each field has its own fixed code; for example an unchanged decision note produces no
        // message, while a new status produces one with code 1.
        sendValueChangedInformation(original.getStatus(), status, 1);
        sendValueChangedInformation(original.getDecisionNote(), decisionNote, 14);
        sendValueChangedInformation(original.getDecidedBy(), decidedBy, 15);
        sendValueChangedInformation(original.getDecidedOn(), decidedOn, 16);

    }

    private void sendValueChangedInformation(Object oldValue, Object newValue, int code) {
        if (notEquals(newValue, oldValue)) {
            publishValueChangedMessage(measurePK, "PRM",
                    code,
                    oldValue, newValue);
        }
    }

    public String getDesignationForPerson(String personId) {
        return designationManagerSession.getDesignationForPerson(personId);
    }

    public String getDesignationForPotentialAction(String potentialActionId) {
        return designationManagerSession.getDesignationForPotentialAction(potentialActionId);
    }
}
