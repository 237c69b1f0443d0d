/*
 * Keeps one problem resolution measure, fixed by the key given to create, and lets a caller read
 * its values or record that it was implemented. implementMeasure reads the current values, writes
 * the remark, flag and date through the entity's edit method, then publishes one value-changed
 * message per field. Every call reloads the entity through the entity manager with the stored key,
 * so create must run first.
 */
package de.calrabex.sessions.implementmeasurewizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RolesAllowed("User")
@Stateful
@RemoteHome(ImplementMeasureWizardHome.class)
public class ImplementMeasureWizardBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;
    private ProblemResolutionMeasurePK primaryKey;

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

    public void implementMeasure(String implementedRemark, String implemented, Date implementedDate) {
        // The view is fetched before edit runs; its getters supply the old values for the messages
        // below.
        ProblemResolutionMeasureDTO pr = getEntity().view();
        Map<String, Object> args = new HashMap<String, Object>();
        // The map keys are the field names that edit receives, one per argument.
        args.put("implementedRemark", implementedRemark);
        args.put("implemented", implemented);
        args.put("implementedDate", implementedDate);
        getEntity().edit(args);

        // Each call passes class code PRM, a field index, the old value from the view and the new
        // argument; all three calls are made whether or not a value changed.
        publishValueChangedMessage(primaryKey, "PRM", 3, pr.getImplemented(), implemented);
        publishValueChangedMessage(primaryKey, "PRM", 4, pr.getImplementedDate(), implementedDate);
        publishValueChangedMessage(primaryKey, "PRM", 5, pr.getImplementedRemark(), implementedRemark);
    }
}
