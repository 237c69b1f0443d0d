package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.application.groupware.Groupware;
import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NameExistsException;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.entities.costdescription.CostDescription;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaintSubject.ComplaintSubjectPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.occuredCost.OccuredCost;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;
import java.util.Date;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RolesAllowed(value = {"Supervisor", "ComplaintAdmin", "ComplaintChampion", "ComplaintReader", "ComplaintClarificationChampion", "ComplaintMeasureChampion", "ComplaintCostChampion"})
@Stateful
@RemoteHome(ComplaintEditorHome.class)
public class ComplaintEditorBean extends AbstractSessionBean implements ComplaintEditor {
    
    @PersistenceContext
    private EntityManager em;
    @EJB private Groupware groupware;

    public void setSeizedMeasureInfo1(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo1();
        
        // A value equal to the stored one neither writes nor publishes, so listeners see only real
        // changes; the number passed with "SM" tells which field changed.
        if(notEquals(value, old)) {
            m.setInfo1(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", 212, old, value);
        }
    }
    
    public void setSeizedMeasureInfo2(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo2();
        
        if(notEquals(value, old)) {
            m.setInfo2(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", 213, old, value);
        }
    }
    
    public void setSeizedMeasureInfo3(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo3();
        
        if(notEquals(value, old)) {
            m.setInfo3(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", 214, old, value);
        }
    }
    
    public void setSeizedMeasureInfo4(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo4();
        
        if(notEquals(value, old)) {
            m.setInfo4(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", 215, old, value);
        }
    }
    
    public void setSeizedMeasureInfo5(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo5();
        
        if(notEquals(value, old)) {
            m.setInfo5(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", 216, old, value);
        }
    }
    
    public void setSeizedMeasureInfo6(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo6();
        
        if(notEquals(value, old)) {
            m.setInfo6(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", 217, old, value);
        }
    }
    
    public void setSeizedMeasureNote(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getNote();
        
        if(notEquals(value, old)) {
            m.setNote(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", 223, old, value);
            // A changed note also refreshes the groupware task and appointment of the measure,
            // unlike the other setters, which only publish the change.
            groupware.updateTaskAndAppointment(m.getTask(), m.getTaskUserDescription(), m.getResponsiblePerson(), null, m.getUntilDate(), 0, m.getPrimaryKey());
        }
    }
    
    @Override
    public void setSeizedMeasureReasonForLeavingOpen(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getReasonForLeavingOpen();
        
        if(notEquals(value, old)) {
            m.setReasonForLeavingOpen(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", 209, old, value);
        }
    }
    
    public String getSeizedMeasureLockingUser(final SeizedMeasurePK key) throws OwnNoSuchObjectLocalException {
        return getSeizedMeasure(key).getLockingUser();
    }
    
    public boolean getSeizedMeasureIsComplaintClosed(final SeizedMeasurePK key) throws OwnNoSuchObjectLocalException {
        // Walks measure, cause, discovered mistake, clarification, complaint; a missing link on
        // the way raises NullPointerException instead of returning false.
        return getSeizedMeasure(key).getCause().getDiscoveredMistake().getClarification().getComplaint().isComplaintClosed();
    }

    @Override
    public OccuredCostPK addNewOccuredCost(final SeizedMeasurePK smKey) throws OwnNoSuchObjectLocalException {
        SeizedMeasure sm = getSeizedMeasure(smKey);
        
        // The next id is the current maximum plus one, or 0 when the table is empty (the query
        // yields null); with maximum 41 the new cost gets 42. Two callers running this at once can
        // read the same maximum, so the id is unique only while creations do not overlap.
        Integer id = (Integer)em.createNamedQuery("OccuredCost.getMaxId").getSingleResult();
        OccuredCost oc = new OccuredCost(id == null ? 0 : id+1, sm);
        em.persist(oc);
        // The cost is added to the measure's in-memory collection as well as persisted, so later
        // reads of getOccuredCosts in this persistence context see it without a reload.
        sm.getOccuredCosts().add(oc);
        
        publishCreateMessage(oc.getPrimaryKey(), "OC", smKey);
        return oc.getPrimaryKey();
    }
    
    public OccuredCostPK addOccuredCost(final SeizedMeasurePK smKey, final OccuredCostPK ocKey) throws OwnNoSuchObjectLocalException {
        SeizedMeasure sm = getSeizedMeasure(smKey);
        OccuredCost o = getOccuredCost(ocKey);
        
        // Same id rule as addNewOccuredCost: null maximum gives 0, otherwise maximum plus one.
        Integer id = (Integer)em.createNamedQuery("OccuredCost.getMaxId").getSingleResult();
        // The new cost is built from the existing one fetched by ocKey but gets its own id and is
        // attached to smKey's measure, whichever measure the source belonged to.
        OccuredCost oc = new OccuredCost(id == null ? 0 : id+1, sm, o);
        em.persist(oc);
        sm.getOccuredCosts().add(oc);
        
        publishCreateMessage(oc.getPrimaryKey(), "OC", smKey);
        return oc.getPrimaryKey();
    }
    
    public void removeOccuredCost(final SeizedMeasurePK smKey, final OccuredCostPK ocKey) throws OwnNoSuchObjectLocalException {
        OccuredCost oc = getOccuredCost(ocKey);
        SeizedMeasure sm = getSeizedMeasure(smKey);
        // The remove message is published while the cost still exists, before it leaves the
        // measure's collection and the persistence context.
        publishRemoveMessage(ocKey, "OC", smKey);
        // The cost is detached from the collection before em.remove so the measure does not still
        // reference a removed entity.
        sm.getOccuredCosts().remove(oc);
        em.remove(oc);
    }
    
    // A cost that no longer exists is ignored, so unlocking a removed cost is a no-op and no
    // message is published.
    public void unlockOccuredCost(final OccuredCostPK pk) {
        try {
            OccuredCost m = getOccuredCost(pk);
            m.unlock();
            publishLockChangedMessage(m.getPrimaryKey(), "OC", m.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {
            
        }
    }
    
    // The lock is taken for the calling user with no check for an existing lock, so a second
    // caller takes it over; a missing cost is ignored.
    public void lockOccuredCost(final OccuredCostPK pk) {
        try {
            OccuredCost m = getOccuredCost(pk);
            m.setLockingUser(getCallerName());
            publishLockChangedMessage(m.getPrimaryKey(), "OC", m.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {
            
        }
    }
    
    private final OccuredCost getOccuredCost(final OccuredCostPK id) throws OwnNoSuchObjectLocalException {
        return find(OccuredCost.class, id);
    }
    
    public OccuredCostMainValues getOccuredCostMainValues(final OccuredCostPK pk) throws OwnNoSuchObjectLocalException {
        OccuredCost oc = getOccuredCost(pk);
        // The cost centre designation is looked up from the same id passed as the third value, so
        // the two always describe the same centre.
        return new OccuredCostMainValues(oc.getAmount(), oc.getSubjectDescription(), oc.getCostCentreId(), getDesignationForCostCentre(oc.getCostCentreId()));
    }
    
    public void setOccuredCostSubject(final OccuredCostPK key, final String value) throws OwnNoSuchObjectLocalException {
        OccuredCost oc = getOccuredCost(key);
        // Change is detected on the subject id, but the lookup above uses the value as a name, so
        // the two must match for a stored value to compare equal.
        String old = oc.getSubjectId();
        
        if(notEquals(value, old)) {
            // The subject is resolved by name through CostDescription.findByName; getSingleResult
            // throws when no description or more than one has that name, and nothing is published
            // then.
            oc.setSubject((CostDescription)em.createNamedQuery("CostDescription.findByName").setParameter(1, value).getSingleResult());
            publishValueChangedMessage(oc.getPrimaryKey(), "OC", 103, old, value);
        }
    }
    
    public void setOccuredCostReceiverOfCost(final OccuredCostPK key, final String value) throws OwnNoSuchObjectLocalException {
        OccuredCost oc = getOccuredCost(key);
        String old = oc.getCostCentreId();
        
        // The cost centre is looked up only when the id differs from the current one, so an
        // unchanged id triggers no lookup.
        if(notEquals(value, old)) {
            oc.setCostCentre(getCostCentre(value));
            publishValueChangedMessage(oc.getPrimaryKey(), "OC", 102, old, value);
        }
    }
    
    public void setOccuredCostAmount(final OccuredCostPK key, final Double value) throws OwnNoSuchObjectLocalException {
        OccuredCost oc = getOccuredCost(key);
        Double old = oc.getAmount();
        
        // Amounts are compared with notEquals, so setting the same amount again publishes nothing.
        if(notEquals(value, old)) {
            oc.setAmount(value);
            publishValueChangedMessage(oc.getPrimaryKey(), "OC", 101, old, value);
        }
    }
    
    public String getOccuredCostLockingUser(final OccuredCostPK pk) throws OwnNoSuchObjectLocalException {
        return getOccuredCost(pk).getLockingUser();
    }
    
    // Refreshes the groupware tasks of the complaint and of all its measures and clarifications.
    private final void updateComplaintTasksAndAppointmentOfChilds() throws OwnNoSuchObjectLocalException {
        // The complaint's own task is refreshed only when one is assigned; its responsible person
        // is the subject's champion and it has no appointment date.
        Complaint c = getComplaint();
        if(c.getAssignedTask() != null)
            groupware.updateTask(c.getAssignedTask(), c.getTaskUserDescription(), c.getComplaintSubject().getChampion(), null, 0, c.getPrimaryKey());
        
        for(ImmediateMeasure im : c.getImmediateMeasures()) {
            if(im.getTask() != null)
                groupware.updateTaskAndAppointment(im.getTask(), im.getTaskUserDescription(), im.getResponsiblePerson(), null, im.getUntilDate(), 0, im.getPrimaryKey());
        }
        
        // Clarifications are refreshed first, then the seized measures reached through each
        // clarification's discovered mistakes and causes; an item without a task is skipped.
        for(Clarification cl : c.getClarifications()) {
            if(cl.getTask() != null)
                groupware.updateTaskAndAppointment(cl.getTask(), cl.getTaskUserDescription(), cl.getAccomplisher(), null, cl.getUntilDate(), 0, cl.getPrimaryKey());
        
            for(DiscoveredMistake dm : cl.getDiscoveredMistakes()) {
                // getCauses is iterated as plain objects, so every element is cast to Cause; an
                // element of another type fails with ClassCastException.
                for(Object cause : dm.getCauses()) {
                    for(SeizedMeasure sm : ((Cause) cause).getSeizedMeasures()) {
                        if(sm.getTask() != null)
                            groupware.updateTaskAndAppointment(sm.getTask(), sm.getTaskUserDescription(), sm.getResponsiblePerson(), null, sm.getUntilDate(), 0, sm.getPrimaryKey());
                    }
                }
            }
        }
    }

    // Applies a partial edit of the current complaint and its subject from a map of field names to
    // values; each value is cast to the type its setter expects.
    @Override
    public void editComplaint(Map<String, Object> params) throws OwnNoSuchObjectLocalException, NameExistsException, ComplaintLocal.MissingReasonsForLeavingOpenException, NullNotAllowedException, ComplaintLocal.State.UnknownStateException {
        // A null or empty map does nothing. Each key is applied only when present, so an absent
        // key leaves the field unchanged while a present key with a null value passes null to its
        // setter.
        if(params != null && !params.isEmpty()) {
            if(params.containsKey("complaintName")) {
                setComplaintName((String)params.get("complaintName"));
            }
            
            if(params.containsKey("createdById")) {
                setComplaintCreatorId((String)params.get("createdById"));
            }
            
            if(params.containsKey("creationDate")) {
                setComplaintSystemCreationDate((Date)params.get("creationDate"));
            }
            
            if(params.containsKey("closedById")) {
                setComplaintFinisherId((String)params.get("closedById"));
            }
            
            // The closureDate entry is handed to setComplaintSystemCreationDate, the same setter
            // as creationDate; when both keys are present this one runs later and its value is the
            // one that stays.
            if(params.containsKey("closureDate")) {
                setComplaintSystemCreationDate((Date)params.get("closureDate"));
            }
            
            if(params.containsKey("stateNote")) {
                setComplaintStateNote((String)params.get("stateNote"));
            }
            
            if(params.containsKey("totalCost")) {
                setComplaintTotalCosts((Double)params.get("totalCost"));
            }
            
            if(params.containsKey("personGroupId")) {
                setComplaintPersonGroupId((String)params.get("personGroupId"));
            }
            
            if(params.containsKey("teamId")) {
                setComplaintTeamId((Integer)params.get("teamId"));
            }
            
            // The subject key is read once, after all complaint-level setters have run, and is
            // shared by every subject setter below; it throws if the complaint has no subject.
            ComplaintSubjectPK pk = getComplaint().getComplaintSubject().getPrimaryKey();
            
            if(params.containsKey("senderComplaintNumber")) {
                setSubjectSenderComplaintNumber(pk, (String)params.get("senderComplaintNumber"));
            }
            
            if(params.containsKey("senderCostCentreId")) {
                setSubjectSenderCostCentreId(pk, (String)params.get("senderCostCentreId"));
            }
            
            if(params.containsKey("senderCustomerId")) {
                setSubjectSenderCustomerId(pk, (String)params.get("senderCustomerId"));
            }
            
            if(params.containsKey("receiverSupplierId")) {
                setSubjectReceiverSupplierId(pk, (String)params.get("receiverSupplierId"));
            }
            
            if(params.containsKey("receiverCostCentreId")) {
                setSubjectReceiverCostCentreId(pk, (String)params.get("receiverCostCentreId"));
            }
            
            if(params.containsKey("championId")) {
                setSubjectChampionId(pk, (String)params.get("championId"));
            }
            
            if(params.containsKey("partId")) {
                setSubjectArticleId(pk, (String)params.get("partId"));
            }
            
            if(params.containsKey("headword")) {
                setSubjectHeadword(pk, (String)params.get("headword"));
            }
            
            if(params.containsKey("reason")) {
                setSubjectReason(pk, (String)params.get("reason"));
            }
            
            if(params.containsKey("entitled")) {
                setSubjectEntitled(pk, (Boolean)params.get("entitled"));
            }
            
            if(params.containsKey("invoiceId")) {
                setSubjectBill(pk, (String)params.get("invoiceId"));
            }
            
            if(params.containsKey("deliveryNote")) {
                setSubjectDeliveryNote(pk, (String)params.get("deliveryNote"));
            }
            
            if(params.containsKey("complainedQuantity")) {
                setSubjectComplainedQuantity(pk, (Double)params.get("complainedQuantity"));
            }
            
            if(params.containsKey("unit")) {
                setSubjectUnit(pk, (String)params.get("unit"));
            }
            
            if(params.containsKey("quantityOfDefectParts")) {
                setSubjectQuantityOfDefectParts(pk, (Double)params.get("quantityOfDefectParts"));
            }
            
            if(params.containsKey("quantityOrdered")) {
                setSubjectQuantityOrdered(pk, (Double)params.get("quantityOrdered"));
            }
            
            if(params.containsKey("quantitySupplied")) {
                setSubjectQuantityDelivered(pk, (Double)params.get("quantitySupplied"));
            }
            
            if(params.containsKey("announcedRediliveryQuantity")) {
                setSubjectAnnouncedReturnQuantity(pk, (Double)params.get("announcedRediliveryQuantity"));
            }
            
            if(params.containsKey("actualRediliveryQuantity")) {
                setSubjectActualReturnQuantity(pk, (Double)params.get("actualRediliveryQuantity"));
            }
            
            if(params.containsKey("info1")) {
                setSubjectInfo1(pk, (String)params.get("info1"));
            }
            
            if(params.containsKey("info2")) {
                setSubjectInfo2(pk, (String)params.get("info2"));
            }
            
            if(params.containsKey("info3")) {
                setSubjectInfo3(pk, (String)params.get("info3"));
            }
            
            if(params.containsKey("info4")) {
                setSubjectInfo4(pk, (String)params.get("info4"));
            }
            
            if(params.containsKey("info5")) {
                setSubjectInfo5(pk, (String)params.get("info5"));
            }
            
            if(params.containsKey("info6")) {
                setSubjectInfo6(pk, (String)params.get("info6"));
            }
            
            if(params.containsKey("info7")) {
                setSubjectInfo7(pk, (String)params.get("info7"));
            }
            
            if(params.containsKey("info8")) {
                setSubjectInfo8(pk, (String)params.get("info8"));
            }
            
            if(params.containsKey("info9")) {
                setSubjectInfo9(pk, (String)params.get("info9"));
            }
            
            if(params.containsKey("info10")) {
                setSubjectInfo10(pk, (String)params.get("info10"));
            }
            
            if(params.containsKey("info11")) {
                setSubjectInfo11(pk, (String)params.get("info11"));
            }
            
            if(params.containsKey("info12")) {
                setSubjectInfo12(pk, (String)params.get("info12"));
            }
            
            if(params.containsKey("info13")) {
                setSubjectInfo13(pk, (String)params.get("info13"));
            }
            
            if(params.containsKey("info14")) {
                setSubjectInfo14(pk, (String)params.get("info14"));
            }
            
            if(params.containsKey("info15")) {
                setSubjectInfo15(pk, (String)params.get("info15"));
            }
            
            if(params.containsKey("info16")) {
                setSubjectInfo16(pk, (String)params.get("info16"));
            }
            
            if(params.containsKey("info17")) {
                setSubjectInfo17(pk, (String)params.get("info17"));
            }
            
            if(params.containsKey("info18")) {
                setSubjectInfo18(pk, (String)params.get("info18"));
            }
            
            if(params.containsKey("info19")) {
                setSubjectInfo19(pk, (String)params.get("info19"));
            }
            
            if(params.containsKey("info20")) {
                setSubjectInfo20(pk, (String)params.get("info20"));
            }
            
            if(params.containsKey("note")) {
                setSubjectNote(pk, (String)params.get("note"));
            }
            
            if(params.containsKey("customerPartNumber")) {
                setSubjectCustomerArticleNumber(pk, (String)params.get("customerPartNumber"));
            }
            
            if(params.containsKey("customerComplaintNumber")) {
                setSubjectCustomerComplaintNumber(pk, (String)params.get("customerComplaintNumber"));
            }
            
            if(params.containsKey("orderId")) {
                setSubjectOrder(pk, (String)params.get("orderId"));
            }
            
            if(params.containsKey("affectedOrderId")) {
                setSubjectAffectedOrder(pk, (String)params.get("affectedOrderId"));
            }
            
            if(params.containsKey("firstNameOfContactPerson")) {
                setSubjectFirstNameOfContactPerson(pk, (String)params.get("firstNameOfContactPerson"));
            }
            
            if(params.containsKey("lastNameOfContactPerson")) {
                setSubjectLastNameOfContactPerson(pk, (String)params.get("lastNameOfContactPerson"));
            }
            
            if(params.containsKey("phoneNoOfContactPerson")) {
                setSubjectPhoneNoOfContactPerson(pk, (String)params.get("phoneNoOfContactPerson"));
            }
            
            // The state is applied last, after every other field, so a state change sees the
            // values set in this same call. The value must be a Short; another boxed type fails
            // the cast with ClassCastException.
            if(params.containsKey("state")) {
                setComplaintState(ComplaintLocal.State.getInstance(((Short)params.get("state")).shortValue()));
            }
            
            // The caller's map is emptied after all entries are applied, so the same map cannot be
            // replayed by mistake. A setter that throws leaves the map unchanged and the earlier
            // setters already applied.
            params.clear();
        }
    }
}
