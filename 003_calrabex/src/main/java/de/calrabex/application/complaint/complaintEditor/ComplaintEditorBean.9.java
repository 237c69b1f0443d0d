package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.clarification.ClarificationLocal;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasureLocal;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;
import java.util.Date;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * These roles apply to every business method of the bean, since no method narrows them.
 */
@RolesAllowed(value = {"Supervisor", "ComplaintAdmin", "ComplaintChampion", "ComplaintReader", "ComplaintClarificationChampion", "ComplaintMeasureChampion", "ComplaintCostChampion"})
@Stateful
@RemoteHome(ComplaintEditorHome.class)
public class ComplaintEditorBean extends AbstractSessionBean
    implements ComplaintEditor {

  // The key of the complaint this conversation works on. complaintNotification reads it, so it
  // must be set before notifications are sent.
  private ComplaintPK complaintPK;

  @PersistenceContext
  private EntityManager em;

  // Updates an immediate measure from a map keyed by field name, applying only the keys present.
  // Unknown keys are ignored.
  @Override
  public void editImmediateMeasure(ImmediateMeasurePrimaryKey pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException,
      NullNotAllowedException {
    // A null map is a no-op. The map is neither touched nor cleared.
    if (data == null) {
      return;
    }
    // An empty map is also a no-op, so callers may always pass their pending-change map, even when
    // nothing was edited.
    if (data.isEmpty()) {
      return;
    }

    // Only update the fields present in the map.
    if (data.containsKey("measureId")) {
      // Setters run in the fixed order of these checks, not in the map's iteration order. If one
      // setter throws, the setters before it have already been applied and the map is left
      // uncleared.
      setImmediateMeasureMeasureId(pk,
          (String) data.get("measureId"));
    }
    // A key that is present with a null value still calls the setter with null. Only an absent key
    // leaves the field unchanged.
    if (data.containsKey("createdById")) {
      setImmediateMeasureCreatedBy(pk,
          (String) data.get("createdById"));
    }
    if (data.containsKey("creationDate")) {
      setImmediateMeasureCreationDate(pk,
          (Date) data.get("creationDate"));
    }
    if (data.containsKey("closedById")) {
      setImmediateMeasureCreatedBy(pk,
          (String) data.get("createdById"));
    }
    if (data.containsKey("closingDate")) {
      setImmediateMeasureCreationDate(pk,
          (Date) data.get("creationDate"));
    }
    if (data.containsKey("responsiblePersonId")) {
      setImmediateMeasureResponsiblePerson(pk,
          (String) data.get("responsiblePersonId"));
    }
    // The value must be an Integer. A value of another numeric type fails this cast with
    // ClassCastException.
    if (data.containsKey("duration")) {
      setImmediateMeasureDuration(pk,
          (Integer) data.get("duration"));
    }
    if (data.containsKey("effectiveness")) {
      setImmediateMeasureEffectiveness(pk,
          (Double) data.get("effectiveness"));
    }
    if (data.containsKey("reasonForLeavingOpen")) {
      setImmediateMeasureReasonForLeavingOpen(pk,
          (String) data.get("reasonForLeavingOpen"));
    }
    if (data.containsKey("info1")) {
      setImmediateMeasureInfo1(pk,
          (String) data.get("info1"));
    }
    if (data.containsKey("info2")) {
      setImmediateMeasureInfo2(pk,
          (String) data.get("info2"));
    }
    if (data.containsKey("info3")) {
      setImmediateMeasureInfo3(pk,
          (String) data.get("info3"));
    }
    if (data.containsKey("info4")) {
      setImmediateMeasureInfo4(pk,
          (String) data.get("info4"));
    }
    if (data.containsKey("info5")) {
      setImmediateMeasureInfo5(pk,
          (String) data.get("info5"));
    }
    if (data.containsKey("info6")) {
      setImmediateMeasureInfo6(pk,
          (String) data.get("info6"));
    }
    if (data.containsKey("note")) {
      setImmediateMeasureNote(pk,
          (String) data.get("note"));
    }
    if (data.containsKey("verifiedById")) {
      setImmediateMeasureVerifiedBy(pk,
          (String) data.get("verifiedById"));
    }
    if (data.containsKey("verifiedOn")) {
      setImmediateMeasureVerificationDate(pk,
          (Date) data.get("verifiedOn"));
    }
    if (data.containsKey("verificationNote")) {
      setImmediateMeasureVerificationNote(pk,
          (String) data.get("verificationNote"));
    }
    if (data.containsKey("deadline")) {
      setImmediateMeasureUntilDate(pk,
          (Date) data.get("deadline"));
    }
    // The state must be passed as a Short. An Integer value fails the cast.
    if (data.containsKey("state")) {
      setImmediateMeasureState(pk,
          (Short) data.get("state"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  // Updates an occurred cost of an immediate measure from the keys "amount", "costCentreId" and
  // "subjectId". Any other key is ignored.
  @Override
  public void editImmediateMeasureOccuredCost(ImmediateMeasureOccuredCostPrimaryKey pk,
      Map<String, Object> data) throws
      OwnNoSuchObjectLocalException {

    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    // Only update the fields present in the map.
    if (data.containsKey("amount")) {
      setImmediateMeasureOccuredCostAmount(pk,
          (Double) data.get("amount"));
    }
    if (data.containsKey("costCentreId")) {
      setImmediateMeasureOccuredCostReceiverOfCost(pk,
          (String) data.get("costCentreId"));
    }
    if (data.containsKey("subjectId")) {
      setImmediateMeasureOccuredCostSubject(pk,
          (String) data.get("subjectId"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  // Updates a clarification field by field from a map keyed by field name, applying only the keys
  // present. Unknown keys are ignored and the map is emptied once every present key has been
  // applied.
  @Override
  public void editClarification(ClarificationPK pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException,
      NullNotAllowedException, ClarificationLocal.Type.UnknownTypeException {
    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    if (data.containsKey("createdBy")) {
      setClarificationCreatedBy(pk,
          (String) data.get("createdBy"));
    }
    if (data.containsKey("creationDate")) {
      setClarificationCreationDate(pk,
          (Date) data.get("creationDate"));
    }
    // The key is spelled "finnishedBy" here, while the date key is "finishingDate". Callers must
    // use these exact spellings.
    if (data.containsKey("finnishedBy")) {
      setClarificationFinishedBy(pk,
          (String) data.get("finnishedBy"));
    }
    if (data.containsKey("finishingDate")) {
      setClarificationFinishingDate(pk,
          (Date) data.get("finishingDate"));
    }
    if (data.containsKey("description")) {
      setClarificationDescription(pk,
          (String) data.get("description"));
    }
    // The short code is turned into a type first. An unknown code throws UnknownTypeException, and
    // the fields set before this point stay applied.
    if (data.containsKey("typeOfClarification")) {
      setClarificationTypeOfClarification(pk,
          ClarificationLocal.Type.getInstance(
              (Short) data.get("typeOfClarification")));
    }
    if (data.containsKey("info1")) {
      setClarificationInfo1(pk,
          (String) data.get("info1"));
    }
    if (data.containsKey("info2")) {
      setClarificationInfo2(pk,
          (String) data.get("info2"));
    }
    if (data.containsKey("info3")) {
      setClarificationInfo3(pk,
          (String) data.get("info3"));
    }
    if (data.containsKey("info4")) {
      setClarificationInfo4(pk,
          (String) data.get("info4"));
    }
    if (data.containsKey("info5")) {
      setClarificationInfo5(pk,
          (String) data.get("info5"));
    }
    if (data.containsKey("info6")) {
      setClarificationInfo6(pk,
          (String) data.get("info6"));
    }
    if (data.containsKey("note")) {
      setClarificationNote(pk,
          (String) data.get("note"));
    }
    if (data.containsKey("accomplisher")) {
      setClarificationAccomplisherId(pk,
          (String) data.get("accomplisher"));
    }
    if (data.containsKey("reasonForLeavingOpen")) {
      setClarificationReasonForLeavingOpen(pk,
          (String) data.get("reasonForLeavingOpen"));
    }
    if (data.containsKey("deadline")) {
      setClarificationUntilDate(pk,
          (Date) data.get("deadline"));
    }
    if (data.containsKey("customerAssumedCauseId")) {
      setClarificationCustomerAssumedCauseId(pk,
          (String) data.get(
              "customerAssumedCauseId"));
    }
    if (data.containsKey("state")) {
      setClarificationState(pk,
          (Short) data.get("state"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  // Updates a discovered mistake from the keys present in the map. The quantity must be an
  // Integer, the share a Double and the recurring flag a Boolean.
  @Override
  public void editDiscoveredMistage(DiscoveredMistakePK pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException {
    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    // Only update the fields present in the map.
    if (data.containsKey("failureClassId")) {
      setDiscoveredMistakeClassOfMistake(pk,
          (String) data.get("failureClassId"));
    }
    // The key is spelled "actualDefectivPartId". Callers must match this spelling exactly.
    if (data.containsKey("actualDefectivPartId")) {
      setDiscoveredMistakeActualIncorrectArticleId(pk,
          (String) data.get(
              "actualDefectivPartId"));
    }
    if (data.containsKey("quantity")) {
      setDiscoveredMistakeQuantity(pk,
          (Integer) data.get("quantity"));
    }
    if (data.containsKey("unit")) {
      setDiscoveredMistakeUnit(pk,
          (String) data.get("unit"));
    }
    if (data.containsKey("share")) {
      setDiscoveredMistakeShare(pk,
          (Double) data.get("share"));
    }
    if (data.containsKey("info1")) {
      setDiscoveredMistakeInfo1(pk,
          (String) data.get("info1"));
    }
    if (data.containsKey("info2")) {
      setDiscoveredMistakeInfo2(pk,
          (String) data.get("info2"));
    }
    if (data.containsKey("info3")) {
      setDiscoveredMistakeInfo3(pk,
          (String) data.get("info3"));
    }
    if (data.containsKey("info4")) {
      setDiscoveredMistakeInfo4(pk,
          (String) data.get("info4"));
    }
    if (data.containsKey("info5")) {
      setDiscoveredMistakeInfo5(pk,
          (String) data.get("info5"));
    }
    if (data.containsKey("info6")) {
      setDiscoveredMistakeInfo6(pk,
          (String) data.get("info6"));
    }
    if (data.containsKey("manufacturingMethodId")) {
      setDiscoveredMistakeManufacturingMethod(pk,
          (String) data.get(
              "manufacturingMethodId"));
    }
    if (data.containsKey("mistakeId")) {
      setDiscoveredMistakeMistakeId(pk,
          (String) data.get("mistakeId"));

    }
    if (data.containsKey("note")) {
      setDiscoveredMistakeNote(pk,
          (String) data.get("note"));
    }
    if (data.containsKey("multiplyRecurringFailure")) {
      setDiscoveredMistakeMultiplyRecurringFailure(pk,
          (Boolean) data.get(
              "multiplyRecurringFailure"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  // Updates a cause from the keys present in the map. The share must be a Double.
  @Override
  public void editCause(CausePK pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException {
    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    // Only update the fields present in the map.
    if (data.containsKey("causeId")) {
      setCauseCauseId(pk,
          (String) data.get("causeId"));
    }
    if (data.containsKey("machineId")) {
      setCauseEngine(pk,
          (String) data.get("machineId"));
    }
    if (data.containsKey("toolId")) {
      setCauseTool(pk,
          (String) data.get("toolId"));
    }
    if (data.containsKey("causingCostCentreId")) {
      setCauseCausingCostCentre(pk,
          (String) data.get(
              "causingCostCentreId"));

    }
    if (data.containsKey("causingGroupId")) {
      setCauseCauseGroupId(pk,
          (String) data.get("causingGroupId"));
    }
    if (data.containsKey("info1")) {
      setCauseInfo1(pk,
          (String) data.get("info1"));
    }
    if (data.containsKey("info2")) {
      setCauseInfo2(pk,
          (String) data.get("info2"));
    }
    if (data.containsKey("info3")) {
      setCauseInfo3(pk,
          (String) data.get("info3"));
    }
    if (data.containsKey("info4")) {
      setCauseInfo4(pk,
          (String) data.get("info4"));
    }
    if (data.containsKey("info5")) {
      setCauseInfo5(pk,
          (String) data.get("info5"));
    }
    if (data.containsKey("info6")) {
      setCauseInfo6(pk,
          (String) data.get("info6"));
    }
    if (data.containsKey("causingSupplierId")) {
      setCauseCausingSupplierId(pk,
          (String) data.get(
              "causingSupplierId"));
    }
    if (data.containsKey("causingPersonId")) {
      setCauseCausingPerson(pk,
          (String) data.get("causingPersonId"));
    }
    if (data.containsKey("causingDepartmentId")) {
      setCauseCausingDepartment(pk,
          (String) data.get(
              "causingDepartmentId"));
    }
    if (data.containsKey("note")) {
      setCauseNote(pk,
          (String) data.get("note"));
    }
    if (data.containsKey("share")) {
      setCauseShare(pk,
          (Double) data.get("share"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  // Updates a seized measure from the keys present in the map. The map is cleared only after every
  // present key has been applied without an exception.
  @Override
  public void editSeizedMeasure(SeizedMeasurePK pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException,
      NullNotAllowedException, SeizedMeasureLocal.DurationType.UnknownDurationTypeException,
      SeizedMeasureLocal.UnknownTermTypeException {
    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    // Only update the fields present in the map.
    if (data.containsKey("measureId")) {
      setSeizedMeasureMeasureId(pk,
          (String) data.get("measureId"));
    }
    if (data.containsKey("createdById")) {
      setSeizedMeasureCreatedBy(pk,
          (String) data.get("createdById"));
    }
    if (data.containsKey("creationDate")) {
      setSeizedMeasureCreationDate(pk,
          (Date) data.get("creationDate"));
    }
    if (data.containsKey("closedById")) {
      setSeizedMeasureCreatedBy(pk,
          (String) data.get("createdById"));
    }
    if (data.containsKey("closingDate")) {
      setSeizedMeasureCreationDate(pk,
          (Date) data.get("creationDate"));
    }
    if (data.containsKey("responsiblePersonId")) {
      setSeizedMeasureResponsiblePerson(pk,
          (String) data.get("responsiblePersonId"));
    }
    if (data.containsKey("duration")) {
      setSeizedMeasureDuration(pk,
          (Integer) data.get("duration"));
    }
    if (data.containsKey("effectiveness")) {
      setSeizedMeasureEffectiveness(pk,
          (Double) data.get("effectiveness"));
    }
    if (data.containsKey("reasonForLeavingOpen")) {
      setSeizedMeasureReasonForLeavingOpen(pk,
          (String) data.get("reasonForLeavingOpen"));
    }
    if (data.containsKey("info1")) {
      setSeizedMeasureInfo1(pk,
          (String) data.get("info1"));
    }
    if (data.containsKey("info2")) {
      setSeizedMeasureInfo2(pk,
          (String) data.get("info2"));
    }
    if (data.containsKey("info3")) {
      setSeizedMeasureInfo3(pk,
          (String) data.get("info3"));
    }
    if (data.containsKey("info4")) {
      setSeizedMeasureInfo4(pk,
          (String) data.get("info4"));
    }
    if (data.containsKey("info5")) {
      setSeizedMeasureInfo5(pk,
          (String) data.get("info5"));
    }
    if (data.containsKey("info6")) {
      setSeizedMeasureInfo6(pk,
          (String) data.get("info6"));
    }
    if (data.containsKey("note")) {
      setSeizedMeasureNote(pk,
          (String) data.get("note"));
    }
    if (data.containsKey("verifiedById")) {
      setSeizedMeasureVerifiedBy(pk,
          (String) data.get("verifiedById"));
    }
    if (data.containsKey("verifiedOn")) {
      setSeizedMeasureVerificationDate(pk,
          (Date) data.get("verifiedOn"));
    }
    if (data.containsKey("verificationNote")) {
      setSeizedMeasureVerificationNote(pk,
          (String) data.get("verificationNote"));
    }
    if (data.containsKey("deadline")) {
      setSeizedMeasureUntilDate(pk,
          (Date) data.get("deadline"));
    }
    // Duration type and term are given as short codes. An unknown code throws
    // UnknownDurationTypeException or UnknownTermTypeException respectively, after the earlier
    // fields have already been set.
    if (data.containsKey("durationType")) {
      setSeizedMeasureDurationType(pk,
          SeizedMeasureLocal.DurationType.getInstance(
              (Short) data.get("durationType")));
    }
    if (data.containsKey("term")) {
      setSeizedMeasureTerm(pk,
          SeizedMeasureLocal.TermType.getInstance(
              (Short) data.get("term")));
    }
    if (data.containsKey("state")) {
      setSeizedMeasureState(pk,
          (Short) data.get("state"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  // Updates an occurred cost of a seized measure from the keys "amount", "costCentreId" and
  // "subjectId". Any other key is ignored.
  @Override
  public void editSeizedMeasureCost(OccuredCostPK pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException {
    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    if (data.containsKey("amount")) {
      setOccuredCostAmount(pk,
          (Double) data.get("amount"));
    }
    if (data.containsKey("costCentreId")) {
      setOccuredCostReceiverOfCost(pk,
          (String) data.get("costCentreId"));
    }
    if (data.containsKey("subjectId")) {
      setOccuredCostSubject(pk,
          (String) data.get("subjectId"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  // Send notification.
  public void complaintNotification(boolean notifyResponsiblePerson,
      String changes, String addedObjects,
      String deletedObjects) {

    // The complaint is looked up from the conversational key held by this stateful bean, so that
    // key must be set before this method is called. If no complaint matches, no message is sent at
    // all.
    Complaint complaint = em.find(Complaint.class, complaintPK);
    if (complaint == null) {
      return;
    }

    // Don't send the message to the author himself ...
    if (complaint.getComplaintSubject().getChampion() != null) {
      if (!complaint.getComplaintSubject().getChampion().getId().
          equalsIgnoreCase(getCallerName())) {
        // A change of responsible person takes precedence: when it is flagged, the changed-data
        // text is not sent, even if changes is non-empty.
        if (notifyResponsiblePerson) {
          publishNotificationMessage(complaint.getPrimaryKey(),
              complaint.getComplaintSubject().getChampionId(),
              complaint.getMailHeaderForResponsiblePersonChanged(),
              complaint.getMailTextForResponsiblePersonChanged(getCallerName()),
              getCallerName());
        } else if (changes != null) {
          // A null or empty changes string sends nothing, so callers pass "" when no data changed.
          if (changes.length() > 0) {
            publishNotificationMessage(complaint.getPrimaryKey(),
                complaint.getComplaintSubject().getChampionId(),
                complaint.getMailHeaderForChangedData(),
                complaint.getMailTextForChangedData(getCallerName(), changes),
                getCallerName());
          }

        }
        // Added and deleted objects are reported independently of the branch above. One call can
        // send up to three messages: responsible person or changed data, then added, then deleted.
        if (addedObjects != null) {
          if (addedObjects.length() > 0) {
            publishNotificationMessage(complaint.getPrimaryKey(),
                complaint.getComplaintSubject().getChampionId(),
                complaint.getMailHeaderForAddedObjects(),
                complaint.getMailTextForAddedObjects(getCallerName(),
                    addedObjects),
                getCallerName());
          }
        }
        if (deletedObjects != null) {
          if (deletedObjects.length() > 0) {
            publishNotificationMessage(complaint.getPrimaryKey(),
                complaint.getComplaintSubject().getChampionId(),
                complaint.getMailHeaderForDeletedObjects(),
                complaint.getMailTextForDeletedObjects(getCallerName(),
                    deletedObjects),
                getCallerName());
          }
        }
      }
    }
  }

  // Notifies the clarification's accomplisher of a change of responsible person or of changed
  // data, never both in one call.
  public void clarificationNotification(ClarificationPK clarificationPk,
      boolean notifyResponsiblePerson,
      boolean dataChanged) {

    Clarification clarification = em.find(Clarification.class, clarificationPk);
    if (clarification == null) {
      return;
    }
    // No accomplisher means no recipient, so the call does nothing. The same holds when the
    // accomplisher is the caller, compared ignoring case.
    if (clarification.getAccomplisher() != null) {
      if (!clarification.getAccomplisher().getId().
          equalsIgnoreCase(getCallerName())) {
        // As with complaints, a change of responsible person replaces the changed-data message
        // rather than adding to it.
        if (notifyResponsiblePerson) {
          publishNotificationMessage(clarification.getPrimaryKey(),
              clarification.getAccomplisher().getId(),
              clarification.getMailHeaderForResponsiblePersonChanged(),
              clarification.getMailTextForResponsiblePersonChanged(
              getCallerName()),
              getCallerName());
        } else if (dataChanged) {
          publishNotificationMessage(clarification.getPrimaryKey(),
              clarification.getAccomplisher().getId(),
              clarification.getMailHeaderForChangedData(),
              clarification.getMailTextForChangedData(getCallerName()),
              getCallerName());
        }
      }
    }
  }

  // Notifies the immediate measure's responsible person of a change of responsible person, or
  // otherwise of changed data.
  public void immediateMeasureNotification(
      ImmediateMeasurePrimaryKey measurePk,
      boolean notifyResponsiblePerson,
      boolean dataChanged) {

    ImmediateMeasure measure = em.find(ImmediateMeasure.class,
        measurePk);
    if (measure == null) {
      return;
    }
    // A measure without a responsible person, or whose responsible person is the caller (compared
    // ignoring case), triggers no message.
    if (measure.getResponsiblePerson() != null) {
      if (!measure.getResponsiblePerson().getId().equalsIgnoreCase(
          getCallerName())) {
        if (notifyResponsiblePerson) {
          publishNotificationMessage(measure.getPrimaryKey(),
              measure.getResponsiblePersonId(),
              measure.getMailHeaderForResponsiblePersonChanged(),
              measure.getMailTextForResponsiblePersonChanged(getCallerName()),
              getCallerName());
        } else if (dataChanged) {
          publishNotificationMessage(measure.getPrimaryKey(),
              measure.getResponsiblePersonId(),
              measure.getMailHeaderForChangedData(),
              measure.getMailTextForChangedData(getCallerName()),
              getCallerName());
        }
      }
    }
  }

  // Notifies the seized measure's responsible person of a change of responsible person, or
  // otherwise of changed data.
  public void seizedMeasureNotification(SeizedMeasurePK measurePk,
      boolean notifyResponsiblePerson,
      boolean dataChanged) {

    SeizedMeasure measure = em.find(SeizedMeasure.class,
        measurePk);
    if (measure == null) {
      return;
    }

    // Same rule as for immediate measures: no responsible person, or the caller as responsible
    // person, means no message.
    if (measure.getResponsiblePerson() != null) {
      if (!measure.getResponsiblePerson().getId().equalsIgnoreCase(
          getCallerName())) {
        if (notifyResponsiblePerson) {
          publishNotificationMessage(measure.getPrimaryKey(),
              measure.getResponsiblePersonId(),
              measure.getMailHeaderForResponsiblePersonChanged(),
              measure.getMailTextForResponsiblePersonChanged(getCallerName()),
              getCallerName());
        } else if (dataChanged) {
          publishNotificationMessage(measure.getPrimaryKey(),
              measure.getResponsiblePersonId(),
              measure.getMailHeaderForChangedData(),
              measure.getMailTextForChangedData(getCallerName()),
              getCallerName());
        }
      }
    }
  }

}
