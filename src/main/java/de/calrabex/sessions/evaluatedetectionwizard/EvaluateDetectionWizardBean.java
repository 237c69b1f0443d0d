/*
 * Records an evaluation decision on one problem detection. create stores the detection key, view
 * returns the detection's current state, and evaluateDetection writes status, note, decider and
 * date in one edit before publishing a value-changed message for each of these four fields.
 */
package de.calrabex.sessions.evaluatedetectionwizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.entities.problemdetection.ProblemDetection;
import de.calrabex.entities.problemdetection.ProblemDetectionDTO;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemdetection.State;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateful
@RolesAllowed("User")
@RemoteHome(EvaluateDetectionWizardHome.class)
public class EvaluateDetectionWizardBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;

    private ProblemDetectionPK detectionPK;

    @Init
    public void create(ProblemDetectionPK primaryKey) {
        this.detectionPK = primaryKey;
    }

    public ProblemDetectionDTO view() {
        return em.find(ProblemDetection.class, detectionPK).view();
    }

    public void evaluateDetection(State status, String decisionNote,
            String decidedBy, Date decidedOn) {

        // All four attributes go into the map even when null, so edit receives every field on each
        // call.
        Map attributes = new HashMap();

        attributes.put("status", status);
        attributes.put("decisionNote", decisionNote);
        attributes.put("decidedBy", decidedBy);
        attributes.put("decidedOn", decidedOn);

        // The view is captured before edit so each message can carry the value held before the
        // change.
        final ProblemDetection detection = em.find(ProblemDetection.class, detectionPK);
        final ProblemDetectionDTO original = detection.view();
        
        detection.edit(attributes);

        // All four messages are published on every call, changed or not, each with its own fixed
        // code.
        publishValueChangedMessage(detectionPK, "PS",
                2,
                original.getStatus(), status);
        publishValueChangedMessage(detectionPK, "PS",
                5,
                original.getDecisionNote(), decisionNote);
        publishValueChangedMessage(detectionPK, "PS",
                6,
                original.getDecidedBy(), decidedBy);
        publishValueChangedMessage(detectionPK, "PS",
                7,
                original.getDecidedOn(), decidedOn);
    }
}
