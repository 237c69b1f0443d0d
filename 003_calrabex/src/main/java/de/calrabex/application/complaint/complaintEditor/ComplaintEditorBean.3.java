package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCost;
import de.calrabex.persistency.complaintSubject.ComplaintSubject;
import de.calrabex.persistency.complaintSubject.ComplaintSubjectPK;
import de.calrabex.persistency.documentLink.DocumentLink;
import de.calrabex.persistency.documentLink.DocumentLinkPK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCost;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import javax.annotation.security.RolesAllowed;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Every business method is open to any of these roles; the bean is stateful, so one instance
 * serves one client session.
 */
@RolesAllowed({"Supervisor",
                             "ComplaintAdmin",
                             "ComplaintChampion",
                             "ComplaintReader",
                             "ComplaintClarificationChampion",
                             "ComplaintMeasureChampion",
                             "ComplaintCostChampion"
})
@Stateful
@RemoteHome(ComplaintEditorHome.class)
public class ComplaintEditorBean extends AbstractSessionBean implements ComplaintEditor {
    
    @PersistenceContext
    private EntityManager em;

    // Every setter here follows one pattern. Read the old value, write and publish only when the
    // new value differs, and send the old and new values with the field number. Repeating the same
    // value sends no message.
    public void setSubjectInfo17(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        // The old value must be read before the setter runs, or the message would carry the new
        // value twice.
        final String oldValue = complaintSubject.getInfo17();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setInfo17(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",542,oldValue,value);
        }
    
    }

    public void setSubjectInfo18(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getInfo18();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setInfo18(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",543,oldValue,value);
        }
    
    }

    public void setSubjectInfo19(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getInfo19();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setInfo19(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",544,oldValue,value);
        }
    
    }

    public void setSubjectInfo20(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getInfo20();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setInfo20(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",545,oldValue,value);
        }
    
    }

    public void setSubjectNote(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getNote();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setNote(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",546,oldValue,value);
        }
    
    }

    public void setSubjectCustomerComplaintNumber(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getCustomerComplaintNumber();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setCustomerComplaintNumber(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",549,oldValue,value);
        }
    
    }

    public void setSubjectCustomerArticleNumber(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        // The customer article number is kept in the part-number field of the subject.
        final String oldValue = complaintSubject.getCustomerPartNumber();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setCustomerPartNumber(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",550,oldValue,value);
        }
    
    }

    // Only the contact id is stored here. The contact's name and phone number come from separate
    // getters in getSubjectMainValues.
    public void setSubjectContactPerson(ComplaintSubjectPK complaintSubjectPK,String personId) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getKeyContactId();
        
        if (notEquals(personId,oldValue)) {
            complaintSubject.setKeyContactId(personId);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",1527,oldValue,personId);
        }
    }

    // Returns the stored locking user as is. The result may be null when nothing holds the lock.
    public String getSubjectLockingUser(ComplaintSubjectPK complaintSubjectPK) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String lockingUser = complaintSubject.getLockingUser();
        return lockingUser;
    }

    public void setSubjectOrder(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getOrderId();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setOrderId(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",552,oldValue,value);
        }
    
    }

    public ComplaintSubjectMainValues getSubjectMainValues(ComplaintSubjectPK complaintSubjectPK) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        
        // Each related entity that is absent becomes null rather than raising an exception, both
        // for its id and for its looked-up designation. Designations are resolved on every call.
        return new ComplaintSubjectMainValues(

            complaintSubject.getAffectedOrder() == null ? null : complaintSubject.getAffectedOrder().getName(),
            complaintSubject.getSenderComplaintNumber(),
            complaintSubject.getSenderCostCentre() == null ? null : complaintSubject.getSenderCostCentre().getId(),
            complaintSubject.getSenderCustomer() == null ? null : complaintSubject.getSenderCustomer().getId(),
            complaintSubject.getKeyContactFirstName(),
            complaintSubject.getKeyContactLastName(),
            complaintSubject.getKeyContactPhoneNumber(),
            complaintSubject.getReceiverSupplier() == null ? null : complaintSubject.getReceiverSupplier().getId(),
            complaintSubject.getReceiverCostCentre() == null ? null : complaintSubject.getReceiverCostCentre().getId(),
            complaintSubject.getChampion() == null ? null : complaintSubject.getChampion().getId(),
            complaintSubject.getPart() == null ? null : complaintSubject.getPart().getName(),
            complaintSubject.getHeadword(),
            complaintSubject.getReason(),
            complaintSubject.getEntitled(),
            complaintSubject.getInvoiceId(),
            complaintSubject.getDeliveryNoteId(),
            complaintSubject.getUnit(),
            complaintSubject.getInfo1(),
            complaintSubject.getInfo2(),
            complaintSubject.getInfo3(),
            complaintSubject.getInfo4(),
            complaintSubject.getInfo5(),
            complaintSubject.getInfo6(),
            complaintSubject.getInfo7(),
            complaintSubject.getInfo8(),
            complaintSubject.getInfo9(),
            complaintSubject.getInfo10(),
            complaintSubject.getCustomerComplaintNumber(),
            complaintSubject.getCustomerPartNumber(),
            complaintSubject.getComplainedQuantity(),
            complaintSubject.getKeyContactId(),
            
            complaintSubject.getChampion() == null ? null : getDesignationForPerson(complaintSubject.getChampion().getId()),
            complaintSubject.getPart() == null ? null : getDesignationForPart(complaintSubject.getPart() == null ? null : complaintSubject.getPart().getName()),
            complaintSubject.getReceiverCostCentre() == null ? null : getDesignationForCostCentre(complaintSubject.getReceiverCostCentre().getId()),
            complaintSubject.getSenderCostCentre() == null ? null : getDesignationForCostCentre(complaintSubject.getSenderCostCentre().getId()),
            complaintSubject.getSenderCustomer() == null ? null : getDesignationForCustomer(complaintSubject.getSenderCustomer().getId()),
            complaintSubject.getReceiverSupplier() == null ? null : getDesignationForSupplier(complaintSubject.getReceiverSupplier().getId()),
            complaintSubject.getOrderId()
        );
    }

    public ComplaintSubjectQuantityValues getSubjectQuantityValues(ComplaintSubjectPK complaintSubjectPK) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        return new ComplaintSubjectQuantityValues(
            complaintSubject.getComplainedQuantity(),
            complaintSubject.getQuantityOfDefectiveParts(),
            complaintSubject.getQuantityOrdered(),
            complaintSubject.getQuantitySupplied(),
            complaintSubject.getAnnouncedRedeliveryQuantity(),
            complaintSubject.getActualRedeliveredQuantity(),
            complaintSubject.getUnit()
        );
    }

    public ComplaintSubjectInfoValues getSubjectInfoValues(ComplaintSubjectPK complaintSubjectPK) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        return new ComplaintSubjectInfoValues(        
            complaintSubject.getInfo11(),
            complaintSubject.getInfo12(),
            complaintSubject.getInfo13(),
            complaintSubject.getInfo14(),
            complaintSubject.getInfo15(),
            complaintSubject.getInfo16(),
            complaintSubject.getInfo17(),
            complaintSubject.getInfo18(),
            complaintSubject.getInfo19(),
            complaintSubject.getInfo20()
        );
    }

    public ComplaintSubjectNoteValues getSubjectNoteValues(ComplaintSubjectPK complaintSubjectPK) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        return new ComplaintSubjectNoteValues(
            complaintSubject.getNote()
        );
    }

    // Clears the lock and publishes the locking user as it stands afterwards. An unknown key is
    // ignored without error and without a message.
    public void unlockDocumentLink(DocumentLinkPK documentLinkPK) {
        try {
            DocumentLink documentLink = getDocumentLink(documentLinkPK);
            documentLink.unlock();
            publishLockChangedMessage(documentLink.getPrimaryKey(), "DL", documentLink.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ex) {
        }

    }

    // The lock goes to the calling principal and is published with that user name. An unknown key
    // is ignored without error and without a message. The locking user is overwritten even if
    // another user already holds the lock.
    public void lockDocumentLink(DocumentLinkPK documentLinkPK) {
        try {
            DocumentLink documentLink = getDocumentLink(documentLinkPK);
            documentLink.setLockingUser(getCallerName());
            publishLockChangedMessage(documentLink.getPrimaryKey(), "DL", documentLink.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ex) {
        }

    }
    
    // Throws OwnNoSuchObjectLocalException when no link has this key. The lock methods rely on
    // that to skip unknown keys.
    private DocumentLink getDocumentLink(DocumentLinkPK documentLinkPK) throws OwnNoSuchObjectLocalException {       
            return find(DocumentLink.class, documentLinkPK);
    }

    public void setDocumentLinkDescription(DocumentLinkPK documentLinkPK,String value) throws OwnNoSuchObjectLocalException {
        DocumentLink documentLink = getDocumentLink(documentLinkPK);
        final String oldValue = documentLink.getDescription();
        
        if (notEquals(value,oldValue)) {
            documentLink.setDescription(value);
           
            publishValueChangedMessage(documentLinkPK,"DL", 304,oldValue,value);
        }
    
    }

    public void setDocumentLinkNote(DocumentLinkPK documentLinkPK,String value) throws OwnNoSuchObjectLocalException {
        DocumentLink documentLink = getDocumentLink(documentLinkPK);
        final String oldValue = documentLink.getNote();
        
        if (notEquals(value,oldValue)) {
            documentLink.setNote(value);
           
            publishValueChangedMessage(documentLinkPK,"DL", 305,oldValue,value);
        }
    
    }

    // URIs are compared with notEquals like strings, so a URI equal to the stored one sends no
    // message.
    public void setDocumentLinkURI(DocumentLinkPK documentLinkPK,URI value) throws OwnNoSuchObjectLocalException {
        DocumentLink documentLink = getDocumentLink(documentLinkPK);
        final URI oldValue = documentLink.getDocumentURI();
        
        if (notEquals(value,oldValue)) {
            documentLink.setDocumentURI(value);
           
            publishValueChangedMessage(documentLinkPK,"DL", 306,oldValue,value);
        }
    
    }

    public String getDocumentLinkLockingUser(DocumentLinkPK documentLinkPK) throws OwnNoSuchObjectLocalException {
        DocumentLink documentLink = getDocumentLink(documentLinkPK);
        final String lockingUser = documentLink.getLockingUser();
        return lockingUser;
    }

    public DocumentLinkMainValues getDocumentLinkMainValues(DocumentLinkPK documentLinkPK) throws OwnNoSuchObjectLocalException {
        DocumentLink documentLink = getDocumentLink(documentLinkPK);
        
        return new DocumentLinkMainValues(
            documentLink.getDescription(),
            documentLink.getNote(),
            documentLink.getDocumentURI()
        );
    }

    // Same contract as unlockDocumentLink: unknown keys are ignored silently and no message is
    // sent.
    public void unlockImmediateMeasure(ImmediateMeasurePrimaryKey immediateMeasurePK) {
        try {
            ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
            immediateMeasure.unlock();
            publishLockChangedMessage(immediateMeasure.getPrimaryKey(), "IM", immediateMeasure.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ex) {
        }

    }

    // Same contract as lockDocumentLink: the caller becomes the locking user, overwriting any
    // previous holder.
    public void lockImmediateMeasure(ImmediateMeasurePrimaryKey immediateMeasurePK) {
        try {
            ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
            immediateMeasure.setLockingUser(getCallerName());
            publishLockChangedMessage(immediateMeasure.getPrimaryKey(), "IM", immediateMeasure.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ex) {
        }

    }
    
    // Throws OwnNoSuchObjectLocalException for an unknown key. Every immediate-measure method
    // below depends on that.
    private ImmediateMeasure getImmediateMeasure(ImmediateMeasurePrimaryKey immediateMeasurePK) throws OwnNoSuchObjectLocalException {       
            return find(ImmediateMeasure.class, immediateMeasurePK);
    }


    @Override
    public ImmediateMeasureOccuredCostPrimaryKey addNewImmediateMeasureOccuredCost(ImmediateMeasurePrimaryKey parent) throws OwnNoSuchObjectLocalException {
        ImmediateMeasure parentEntity = getImmediateMeasure(parent);
        // new id is one above the highest id in use, or 0 if there is none yet
        Integer maxId = (Integer) em.createNamedQuery("ImmediateMeasureOccuredCost.getMaxId").getSingleResult();
        // The new id is taken from the highest id over all immediate-measure occurred costs, not
        // only this parent's. If the highest id in use is 7, the new cost gets 8; if none exist,
        // the query yields null and it gets 0.
        ImmediateMeasureOccuredCost result = new ImmediateMeasureOccuredCost(maxId == null ? 0 : maxId + 1,
                                                                                parentEntity);
        
        // The cost is persisted before it joins the parent's collection and before the create
        // message goes out, so the published key belongs to a managed entity.
        em.persist(result);
        parentEntity.getImmediateMeasureOccuredCosts().add(result);
        // The create message names the parent key, so listeners can tell which immediate measure
        // gained the cost.
        publishCreateMessage(result.getPrimaryKey(), "IMOC", parent);
        return result.getPrimaryKey();
    }

    // Copies an existing cost under the given parent. The source is looked up first, so an unknown
    // source key throws before any id is drawn or anything is persisted.
    public ImmediateMeasureOccuredCostPrimaryKey addImmediateMeasureOccuredCost(ImmediateMeasurePrimaryKey parent, ImmediateMeasureOccuredCostPrimaryKey srcPK) throws OwnNoSuchObjectLocalException {
        ImmediateMeasure parentEntity = getImmediateMeasure(parent);
        final ImmediateMeasureOccuredCost source = getImmediateMeasureOccuredCost(srcPK);
        Integer maxId = (Integer) em.createNamedQuery("ImmediateMeasureOccuredCost.getMaxId").getSingleResult();
        // Ids are drawn the same way as in addNewImmediateMeasureOccuredCost: highest id plus one,
        // or 0 when none exist.
        ImmediateMeasureOccuredCost result = new ImmediateMeasureOccuredCost(maxId == null ? 0 : maxId + 1,
                                                                                parentEntity,
                                                                                source);
        
        em.persist(result);
        parentEntity.getImmediateMeasureOccuredCosts().add(result);
        publishCreateMessage(result.getPrimaryKey(), "IMOC", parent);
        return result.getPrimaryKey();
    }

    public void removeImmediateMeasureOccuredCost(ImmediateMeasurePrimaryKey parent,ImmediateMeasureOccuredCostPrimaryKey callerPrimaryKey) throws OwnNoSuchObjectLocalException {
        ImmediateMeasure parentEntity = getImmediateMeasure(parent);
        ImmediateMeasureOccuredCost entity = getImmediateMeasureOccuredCost(callerPrimaryKey);
        // The remove message goes out while the entity is still in the parent's collection and not
        // yet removed. The parent is unlinked before em.remove, so it does not keep a reference to
        // a removed entity.
        publishRemoveMessage(callerPrimaryKey, "IMOC", parent);
        parentEntity.getImmediateMeasureOccuredCosts().remove(entity);
        em.remove(entity);
    }

    public Collection<ImmediateMeasureOccuredCostPrimaryKey> getImmediateMeasureOccuredCostPrimaryKeys(ImmediateMeasurePrimaryKey parent) throws OwnNoSuchObjectLocalException {
        final ImmediateMeasure immediateMeasure = getImmediateMeasure(parent);
        // This reads getOccuredCosts, while the add and remove methods change
        // getImmediateMeasureOccuredCosts.
        final Collection<?> occuredCosts = immediateMeasure.getOccuredCosts();
        // With no costs, an empty immutable list is returned. Callers must not add to it.
        if (occuredCosts.isEmpty()) {
            return Collections.emptyList();
        }
        final Collection<ImmediateMeasureOccuredCostPrimaryKey> primaryKeys = new ArrayList<ImmediateMeasureOccuredCostPrimaryKey>(occuredCosts.size());
        for (Object occuredCost : occuredCosts) {
            // Each element is cast to AbstractOccuredCost, and its key to
            // ImmediateMeasureOccuredCostPrimaryKey. An element of any other kind throws
            // ClassCastException.
            primaryKeys.add((ImmediateMeasureOccuredCostPrimaryKey) ((AbstractOccuredCost) occuredCost).getPrimaryKey());
        }
        return primaryKeys;
    }

    // The comparison uses the stored creator id, but the new creator is stored as the person
    // entity that getPerson resolves from the id. The id itself is what gets published.
    public void setImmediateMeasureCreatedBy(ImmediateMeasurePrimaryKey immediateMeasurePK, String personId) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final String oldValue = immediateMeasure.getCreatedById();
        
        if (notEquals(personId,oldValue)) {
            // getPerson runs only when the id changes, so an unchanged id never triggers a person
            // lookup.
            immediateMeasure.setCreatedBy(getPerson(personId));
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", 1518,oldValue,personId);
        }
    }

    public void setImmediateMeasureCreationDate(ImmediateMeasurePrimaryKey immediateMeasurePK, Date creationDate) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final Date oldValue = immediateMeasure.getCreationDate();
        
        if (notEquals(creationDate,oldValue)) {
            immediateMeasure.setCreationDate(creationDate);
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", 1519,oldValue,creationDate);
        }
    }

    // The verifier is stored as a person entity and the comparison uses the stored id, the same as
    // for the creator.
    public void setImmediateMeasureVerifiedBy(ImmediateMeasurePrimaryKey immediateMeasurePK,String value) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final String oldValue = immediateMeasure.getVerifiedById();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setVerifiedBy(getPerson(value));
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", 1518,oldValue,value);
        }
    }

    public void setImmediateMeasureVerificationDate(ImmediateMeasurePrimaryKey immediateMeasurePK,Date value) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final Date oldValue = immediateMeasure.getVerificationDate();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setVerificationDate(value);
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", 1525,oldValue,value);
        }
    }

    public void setImmediateMeasureVerificationNote(ImmediateMeasurePrimaryKey immediateMeasurePK,String value) throws OwnNoSuchObjectLocalException {
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final String oldValue = immediateMeasure.getVerificationNote();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setVerificationNote(value);
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", 1526,oldValue,value);
        }
    }

    // The published field is "finished by", but the value is kept in the entity's closed-by
    // person.
    public void setImmediateMeasureFinishedBy(ImmediateMeasurePrimaryKey immediateMeasurePK,String value) throws OwnNoSuchObjectLocalException {
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final String oldValue = immediateMeasure.getClosedById();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setClosedBy(getPerson(value));
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", 1520,oldValue,value);
        }
    }

    // The finishing date is stored as the measure's closing date.
    public void setImmediateMeasureFinishingDate(ImmediateMeasurePrimaryKey immediateMeasurePK,Date value) throws OwnNoSuchObjectLocalException {
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final Date oldValue = immediateMeasure.getClosingDate();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setClosingDate(value);
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", 1521,oldValue,value);
        }
    }

    // The duration is an Integer and may be null. notEquals compares the boxed values, so null to
    // null sends no message.
    public void setImmediateMeasureDuration(ImmediateMeasurePrimaryKey immediateMeasurePK,Integer value) throws OwnNoSuchObjectLocalException {
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final Integer oldValue = immediateMeasure.getDuration();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setDuration(value);
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", 1505,oldValue,value);
        }
    }
}
