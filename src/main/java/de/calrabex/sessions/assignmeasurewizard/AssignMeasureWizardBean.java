/*
 * A stateful wizard that keeps the key of one problem resolution measure, set once by create, and
 * uses it on every later call to reload that measure through the entity manager. assignMeasure
 * writes the responsible person and implementation date, then publishes one value-changed message
 * per field with the old and new value. The two designation lookups pass straight through to the
 * injected designation manager.
 */
package de.calrabex.sessions.assignmeasurewizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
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
@RemoteHome(AssignMeasureWizardHome.class)
@RolesAllowed("User")
public class AssignMeasureWizardBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;

    /**
     * Only create sets this, so it is null until then; JPA's find rejects a null key with an
     * IllegalArgumentException, which means create must run before any other method.
     */
    private ProblemResolutionMeasurePK primaryKey;
    
    @EJB
    private DesignationManager designationManagerSession;

    /**
     * The measure is looked up again on every call and not cached. find returns null when no row
     * matches, and callers use the result directly, so the stored key must name an existing
     * measure.
     */
    private final ProblemResolutionMeasure getEntity() {
        return em.find(ProblemResolutionMeasure.class, primaryKey);
    }

    @Init
    public void create(ProblemResolutionMeasurePK primaryKey) {
        this.primaryKey = primaryKey;
    }

    public ProblemResolutionMeasureDTO view() {
        return getEntity().view();
    }

    public void assignMeasure(String responsiblePerson, Date dueDate) {
        // The old values are read before edit so that the messages below can report what each
        // field held before the change.
        final ProblemResolutionMeasureDTO valueObject = getEntity().view();
        Map fields = new HashMap();
        fields.put("responsiblePerson", responsiblePerson);
        fields.put("implementationDate", dueDate);
        getEntity().edit(fields);
        // 7 = responsible person, 8 = implementation date
        publishValueChangedMessage(primaryKey,
                "PRM",
                7,
                valueObject.getResponsiblePerson(),
                responsiblePerson);
        publishValueChangedMessage(primaryKey,
                "PRM",
                8,
                valueObject.getImplementationDate(),
                dueDate);
    }
    
    public String getDesignationForPerson(String key){
        return designationManagerSession.getDesignationForPerson(key);
    }
    
    public String getDesignationForPotentialAction(String key){
        return designationManagerSession.getDesignationForPotentialAction(key);
    }
}
