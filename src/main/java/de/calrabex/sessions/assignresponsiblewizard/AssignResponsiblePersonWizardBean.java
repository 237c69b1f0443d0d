/*
 * A stateless bean that loads a problem detection as a DTO and saves edits to it, publishing a
 * value-changed message for the responsible person on every save.
 */
package de.calrabex.sessions.assignresponsiblewizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.entities.problemdetection.ProblemDetection;
import de.calrabex.entities.problemdetection.ProblemDetectionDTO;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;

import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@RemoteHome(AssignResponsiblePersonWizardHome.class)
@RolesAllowed("User")
public class AssignResponsiblePersonWizardBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    /**
     * find returns null for an unknown key and view is called on the result directly, so the key
     * must name an existing detection.
     */
    public ProblemDetectionDTO load(ProblemDetectionPK pk) {
        return em.find(ProblemDetection.class, pk).view();
    }

    public void save(ProblemDetectionPK pk, Map values) {
        ProblemDetection problemDetection = em.find(ProblemDetection.class, pk);
        // The current value is captured before edit so the message can carry the previous
        // responsible person.
        String oldResponsiblePerson = problemDetection.getResponsiblePerson();
        // edit applies the whole map. The message that follows is sent whatever keys the map
        // holds, and if the map has no responsiblePerson entry the new value passed is null.
        problemDetection.edit(values);
        // 1 = responsible person
        publishValueChangedMessage(
                pk,
                "PS",
                1,
                oldResponsiblePerson, values.get("responsiblePerson"));
    }
}
