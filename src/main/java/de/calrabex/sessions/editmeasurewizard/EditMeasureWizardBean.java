/*
 * Edits one ProblemResolutionMeasure in a stateful session bound to the key given to create. Every
 * access fetches the entity again through em.find. editMeasure snapshots the measure as a DTO,
 * applies the value map through the entity's edit, then compares each snapshot field with the new
 * value. Each difference publishes a value-changed message tagged "PRM" with a numeric field code.
 * The designation getters only delegate to the injected DesignationManager.
 */
package de.calrabex.sessions.editmeasurewizard;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.sessions.designationmanager.DesignationManager;

import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Edits one measure. Used in the wizard for getting data of the measure.
 * Uses <code>ProblemResolutionMeasureDTO</code> as primary object getter/setter.
 */
@Stateful
@RemoteHome(EditMeasureWizardHome.class)
@RolesAllowed({"User"})
public class EditMeasureWizardBean extends AbstractSessionBean {

    // Set once by create; every getEntity lookup uses it, so create must run before any other
    // call.
    private ProblemResolutionMeasurePK primaryKey;
    
    @PersistenceContext
    private EntityManager em;

    // Fresh lookup on each call; em.find returns null when no row exists for the key.
    private final ProblemResolutionMeasure getEntity() {
        return em.find(ProblemResolutionMeasure.class,primaryKey);
    }
    
    // Init method of the stateful bean; binds this session to one measure.
    @Init
    public void create(final ProblemResolutionMeasurePK problemResolutionMeasurePK) {
        primaryKey=problemResolutionMeasurePK;
    }
    
    @EJB
    private DesignationManager designationManagerSession;
    
    public ProblemResolutionMeasureDTO view() {
        return getEntity().view();
    }
    
    @SuppressWarnings("unchecked")
    public void editMeasure(final Map values) {
        // The snapshot is taken before edit so the old values are still available for comparison
        // afterwards.
        final ProblemResolutionMeasureDTO reference=getEntity().view();
        getEntity().edit(values);
        // Informationen versenden
        sendValueChangedInformation(reference.getMeasureId(), values.get("measureId"),23);
        sendValueChangedInformation(reference.getDescription(), values.get("description"),20);
        sendValueChangedInformation(reference.getIdPart(), values.get("partsId"),32);
        sendValueChangedInformation(reference.getCustomerId(), values.get("customerId"),40);
        sendValueChangedInformation(reference.getCostCentre(), values.get("costCentre"),17);
        sendValueChangedInformation(reference.getSupplier(), values.get("supplier"),37);
        sendValueChangedInformation(reference.getImplementationDate(), values.get("implementationDate"),8);
        sendValueChangedInformation(reference.getImplementationNote(), values.get("implementationNote"),24);
        sendValueChangedInformation(reference.getImplemented(), values.get("implemented"),3);
        sendValueChangedInformation(reference.getImplementedDate(), values.get("implementedDate"),4);
        sendValueChangedInformation(reference.getImplementedRemark(), values.get("implementedRemark"),5);
        sendValueChangedInformation(reference.getImplementationProgress(), values.get("implementationProgress"),25);
        sendValueChangedInformation(reference.getStatus(), values.get("status"),1);
        sendValueChangedInformation(reference.getReasonStillOpenStatus(), values.get("reasonStillOpenStatus"),35);
        sendValueChangedInformation(reference.getInfo1(), values.get("info1"),26);
        sendValueChangedInformation(reference.getInfo2(), values.get("info2"),27);
        sendValueChangedInformation(reference.getInfo3(), values.get("info3"),28);
        sendValueChangedInformation(reference.getInfo4(), values.get("info4"),29);
        sendValueChangedInformation(reference.getInfo5(), values.get("info5"),30);
        sendValueChangedInformation(reference.getInfo6(), values.get("info6"),31);
        // pdcaStatus is not taken from the map but read back from the entity after edit, so the
        // value the entity holds after editing is compared with the snapshot.
        sendValueChangedInformation(reference.getPdcaStatus(), getEntity().getPdcaStatus(),6);
    }
    
    // Publishes only when notEquals reports a difference, e.g. implemented changing sends field
    // code 3 with old and new value and the measure's key.
    private final void sendValueChangedInformation(final Object oldValue,final Object newValue,final int whatChanged) {
        if (notEquals(newValue, oldValue)) {
            publishValueChangedMessage(primaryKey,"PRM",whatChanged,oldValue,newValue);
        }
    }
    
    // Pure delegation; the wizard gets designations without its own queries.
    public String getDesignationForPotentialAction(String idPotentialAction) {
        return designationManagerSession.getDesignationForPotentialAction(idPotentialAction);
    }

    public String getDesignationForPerson(String designationForPersonId) {
        return designationManagerSession.getDesignationForPerson(designationForPersonId);
    }

    public String getDesignationForPart(String testVehicleNo) {
        return designationManagerSession.getDesignationForPart(testVehicleNo);
    }

    public String getDesignationForCustomer(String idCustomer) {
        return designationManagerSession.getDesignationForCustomer(idCustomer);
    }

    public String getDesignationForCostCentre(String idCostCentre) {
        return designationManagerSession.getDesignationForCostCentre(idCostCentre);
    }

    public String getDesignationForSupplier(String idSupplier) {
        return designationManagerSession.getDesignationForSupplier(idSupplier);
    }
    
}
