package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.application.groupware.Groupware;
import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.entities.failureclass.FailureClass;
import de.calrabex.entities.failureclass.FailureClassPrimaryKey;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.potentialfailure.PotentialFailurePrimaryKey;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.clarification.ClarificationLocal;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Der Bean für den {@link de.calrabex.application.complaint.complaintEditor.ComplaintEditor}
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

  private static final Logger LOGGER = Logger.getLogger(ComplaintEditorBean.class.getName());

  @PersistenceContext
  private EntityManager em;

  @EJB
  private Groupware groupware;


  //--------------------------- Clarification ----------------------------------


  public void setClarificationState(final ClarificationPK PK, final short newState) throws
          NullNotAllowedException,
          OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    try {
      // Reads the state before it changes so the published change message carries both old and new
      // value; the state value is narrowed to a short to match the parameter type.
      final Short oldState = Integer.valueOf(clarification.getState().getValue()).shortValue();
      if (notEquals(newState, oldState)) {
        clarification.setState(newState);
        publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 711, oldState, newState);
        // The task follows the state: state 0 has no groupware task, and any other state has
        // exactly one. The test reads the state again after setState, so it sees the new value.
        if (clarification.getTask() != null && clarification.getState().getValue() == 0) {
          // The groupware task and appointment are deleted before the reference is cleared;
          // clearing first would leave the task in groupware with nothing pointing at it.
          groupware.deleteTaskAndAppointment(clarification.getTask());
          clarification.setTask(null);
        } else if (clarification.getTask() == null && clarification.getState().getValue() != 0) {
          // A task is created only when none exists yet, so moving between two non-zero states
          // keeps the existing task. It uses the clarification's description, accomplisher and
          // until date as they are at this moment.
          clarification.setTask(groupware.createTaskAndAppointment(
                  clarification.getTaskUserDescription(),
                  clarification.getAccomplisher(),
                  null,
                  clarification.getUntilDate(),
                  0,
                  clarification.getPrimaryKey()));
        }
      }
    } catch (ComplaintLocal.State.UnknownStateException ex) {
      // An unknown state is logged and the call returns normally. The state may already be set at
      // that point, so the caller gets no exception.
      LOGGER.severe(ex.getMessage());
    }
  }

  public void setClarificationTypeOfClarification(final ClarificationPK PK, final ClarificationLocal.Type newType) throws
          OwnNoSuchObjectLocalException,
          ClarificationLocal.Type.UnknownTypeException {
    final Clarification clarification = getClarification(PK);
    final ClarificationLocal.Type oldType = clarification.getTypeOfClarification();
    // Each setter publishes a value-changed message only when the value really changes, so setting
    // the same value again causes no message. The number passed identifies the changed field in
    // the message.
    if (notEquals(newType, oldType)) {
      getClarification(PK).setTypeOfClarification(newType);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 712, oldType, newType);
    }
  } //setClarificationTypeOfClarification

  public void setClarificationInfo1(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo1();
    if (notEquals(newValue, oldValue)) {
      getClarification(PK).setInfo1(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 713, oldValue, newValue);
    }
  } //setClarificationInfo1

  public void setClarificationInfo2(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo2();
    if (notEquals(newValue, oldValue)) {
      getClarification(PK).setInfo2(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 714, oldValue, newValue);
    }
  } //setClarificationInfo2

  public void setClarificationInfo3(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo3();
    if (notEquals(newValue, oldValue)) {
      getClarification(PK).setInfo3(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 715, oldValue, newValue);
    }
  } //setClarificationInfo3

  public void setClarificationInfo4(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo4();
    if (notEquals(newValue, oldValue)) {
      getClarification(PK).setInfo4(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 716, oldValue, newValue);
    }
  } //setClarificationInfo4

  public void setClarificationInfo5(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo5();
    if (notEquals(newValue, oldValue)) {
      getClarification(PK).setInfo5(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 717, oldValue, newValue);
    }
  } //setClarificationInfo5

  public void setClarificationInfo6(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo6();
    if (notEquals(newValue, oldValue)) {
      getClarification(PK).setInfo6(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 718, oldValue, newValue);
    }
  } //setClarificationInfo6

  public void setClarificationNote(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getNote();
    if (notEquals(newValue, oldValue)) {
      getClarification(PK).setNote(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 719, oldValue, newValue);
    }
  } //setClarificationNote

  @Override
  public void setClarificationReasonForLeavingOpen(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getReasonForLeavingOpen();
    if (notEquals(newValue, oldValue)) {
      getClarification(PK).setReasonForLeavingOpen(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 720, oldValue, newValue);
    }
  } //setClarificationReasonForLeavingOpen


  // A null id gives a null reference, which lets the setters clear the association. Any other id
  // must resolve, otherwise find throws.
  private final PotentialFailure getPotentialFailure(final String potentialFailureID) throws OwnNoSuchObjectLocalException {
    return potentialFailureID == null ? null : find(PotentialFailure.class, new PotentialFailurePrimaryKey(potentialFailureID));
  }


  public void setClarificationCustomerAssumedCauseId(final ClarificationPK PK, final String potentialFailureID) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    // Compares by id, not by entity, so publishing works with the plain id strings; an unset cause
    // counts as null.
    final String oldPotentialFailureID = (clarification.getCustomerAssumedCause() == null)
            ? null
            : clarification.getCustomerAssumedCause().getId();
    if (notEquals(potentialFailureID, oldPotentialFailureID)) {
      getClarification(PK).setCustomerAssumedCause(getPotentialFailure(potentialFailureID));
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 721, oldPotentialFailureID, potentialFailureID);
    }
  } //setClarificationCustomerAssumedCauseId


  public String getClarificationLockingUser(final ClarificationPK PK) throws OwnNoSuchObjectLocalException {
    return getClarification(PK).getLockingUser();
  } //getClarificationLockingUser



  //--------------------------- DiscoveredMistake ------------------------------


  @Override
  public DiscoveredMistakePK addNewDiscoveredMistake(final ClarificationPK clarificationPK) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(clarificationPK);
    final Query maxIdQuery = em.createNamedQuery("DiscoveredMistake.getMaxId");
    final Integer maxId = (Integer) maxIdQuery.getSingleResult();
    // New ids are the highest existing id plus one, or 0 when none exist (for example, a max of 41
    // gives 42). Two callers running at the same moment can read the same max.
    final DiscoveredMistake discoveredMistake = new DiscoveredMistake(maxId == null ? 0 : (maxId + 1), clarification);
    // The entity is persisted first and then added to the clarification's in-memory collection, so
    // later reads in this session see it without reloading.
    em.persist(discoveredMistake);
    clarification.getDiscoveredMistakes().add(discoveredMistake);
    // The create message carries the parent clarification key so listeners can attach the new
    // entry under the right node.
    publishCreateMessage(discoveredMistake.getPrimaryKey(), "DM", clarificationPK);
    return discoveredMistake.getPrimaryKey();
  }


  public DiscoveredMistakePK addDiscoveredMistake(final ClarificationPK clarificationPK, final DiscoveredMistakePK orderedFromDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {
    // The complaint's creator is passed on as creator of the copied entry, not the caller.
    final Person creator = getComplaint().getCreatedBy();
    final Clarification clarification = getClarification(clarificationPK);
    final DiscoveredMistake orderedFromDiscoveredMistake = getDiscoveredMistake(orderedFromDiscoveredMistakePK);
    final Query maxIdQuery = em.createNamedQuery("DiscoveredMistake.getMaxId");
    final Integer maxId = (Integer) maxIdQuery.getSingleResult();
    // This constructor also receives the entity manager and the source entry, so the new entry is
    // built from orderedFromDiscoveredMistake. The id rule is the same as in
    // addNewDiscoveredMistake.
    final DiscoveredMistake discoveredMistake = new DiscoveredMistake(em, creator, maxId == null ? 0 : (maxId + 1), clarification, orderedFromDiscoveredMistake);
    em.persist(discoveredMistake);
    clarification.getDiscoveredMistakes().add(discoveredMistake);
    final DiscoveredMistakePK discoveredMistakePK = discoveredMistake.getPrimaryKey();
    publishCreateMessage(discoveredMistakePK, "DM", clarificationPK);
    return discoveredMistakePK;
  } //addDiscoveredMistake

  public void removeDiscoveredMistake(final ClarificationPK clarificationPK, final DiscoveredMistakePK discoveredMistakePK) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(discoveredMistakePK);
    final Clarification clarification = getClarification(clarificationPK);
    // Groupware tasks of all causes under this entry are deleted first, because removing the
    // entity afterwards leaves nothing to reach them by.
    deleteSubordinateTasksAndAppointments(discoveredMistake);
    // The remove message is published while the entity still exists, before it is detached from
    // the clarification and removed.
    publishRemoveMessage(discoveredMistakePK, "DM", clarificationPK);
    clarification.getDiscoveredMistakes().remove(discoveredMistake);
    em.remove(discoveredMistake);
  } //removeDiscoveredMistake

  private final void deleteSubordinateTasksAndAppointments(final DiscoveredMistake discoveredMistake) {
    // Recurses per cause through the Cause overload; an entry without causes does nothing.
    for (Cause cause : (Collection<Cause>) discoveredMistake.getCauses()) {
      deleteSubordinateTasksAndAppointments(cause);
    }
  }



  //--------------------------- Clarification ----------------------------------


  public ComplaintEditor.ClarificationMainValues getClarificationMainValues(final ClarificationPK PK) throws
          OwnNoSuchObjectLocalException,
          ComplaintLocal.State.UnknownStateException,
          ClarificationLocal.Type.UnknownTypeException {
    final Clarification c = getClarification(PK);
    // Every optional person or cause reference becomes a null id and a null designation, so the
    // value object never holds entities. The state is narrowed to short, as in
    // setClarificationState.
    return new ComplaintEditor.ClarificationMainValues(
            PK,
            c.getComplaint().getPrimaryKey(),
            c.getAccomplisher() == null ? null : c.getAccomplisher().getId(),
            c.getCreatedBy() == null ? null : c.getCreatedBy().getId(),
            c.getCreationDate(),
            c.getFinishedBy() == null ? null : c.getFinishedBy().getId(),
            c.getFinishingDate(),
            c.getDescription(),
            c.getUntilDate(),
            (short) c.getState().getValue(),
            c.getTypeOfClarification(),
            c.getInfo1(),
            c.getInfo2(),
            c.getInfo3(),
            c.getInfo4(),
            c.getInfo5(),
            c.getInfo6(),
            c.getNote(),
            c.getReasonForLeavingOpen(),
            c.getCreatedBy() == null ? null : c.getCreatedBy().getDesignation(),
            c.getFinishedBy() == null ? null : c.getFinishedBy().getDesignation(),
            c.getAccomplisher() == null ? null : c.getAccomplisher().getDesignation(),
            c.getCustomerAssumedCause() == null ? null : c.getCustomerAssumedCause().getId(),
            c.getCustomerAssumedCause() == null ? null : c.getCustomerAssumedCause().getDesignation()
            );
  }


  public Collection<DiscoveredMistakePK> getDiscoveredMistakePKs(final ClarificationPK PK) throws OwnNoSuchObjectLocalException {
    final Collection<DiscoveredMistake> discoveredMistakes = getClarification(PK).getDiscoveredMistakes();
    // An empty collection returns a shared empty list, which cannot be modified. Otherwise a new
    // list of keys is returned in the collection's iteration order.
    if (discoveredMistakes.size() == 0) {
      return Collections.emptyList();
    } else {
      final Collection<DiscoveredMistakePK> discoveredMistakePKs = new ArrayList(discoveredMistakes.size());
      for (DiscoveredMistake dm : discoveredMistakes) {
        discoveredMistakePKs.add(dm.getPrimaryKey());
      } //for
      return discoveredMistakePKs;
    }
  } //getDiscoveredMistakePKs

  public Object[] getClarificationPKPath(final ClarificationPK PK) throws OwnNoSuchObjectLocalException {
    // The path runs from root to leaf: first the complaint key, then the clarification key.
    return new Object[]{getClarification(PK).getComplaint().getPrimaryKey(), PK};
  }



  //--------------------------- DiscoveredMistake ------------------------------


  public void unlockDiscoveredMistake(final DiscoveredMistakePK PK) {
    // A missing entry is ignored without notice, so unlocking an entry that was already removed
    // does nothing and no message is published.
    try {
      final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
      discoveredMistake.unlock();
      // Publishes the locking user as read after unlock, so listeners see the value the entity now
      // holds.
      publishLockChangedMessage(discoveredMistake.getPrimaryKey(), "DM", discoveredMistake.getLockingUser());
    } catch (OwnNoSuchObjectLocalException ex) {
    }
  } //unlockDiscoveredMistake


  public void lockDiscoveredMistake(final DiscoveredMistakePK PK) {
    try {
      final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
      // The lock is taken for the caller without checking whether another user already holds it.
      discoveredMistake.setLockingUser(getCallerName());
      publishLockChangedMessage(discoveredMistake.getPrimaryKey(), "DM", discoveredMistake.getLockingUser());
    } catch (OwnNoSuchObjectLocalException ex) {
    }
  } //lockDiscoveredMistake


  private final DiscoveredMistake getDiscoveredMistake(final DiscoveredMistakePK PK) throws OwnNoSuchObjectLocalException {
    return find(DiscoveredMistake.class, PK);
  }


  public void setDiscoveredMistakeMistakeId(final DiscoveredMistakePK PK, final String newID) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldID = discoveredMistake.getPotentialFailure() == null ? null : discoveredMistake.getPotentialFailure().getId();
    if (notEquals(newID, oldID)) {
      discoveredMistake.setPotentialFailure(getPotentialFailure(newID));
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 416, oldID, newID);
    }
  } //setDiscoveredMistakeMistakeId


  private final FailureClass getFailureClass(final String failureClassID) throws OwnNoSuchObjectLocalException {
    return failureClassID == null ? null : find(FailureClass.class, new FailureClassPrimaryKey(failureClassID));
  }


  public void setDiscoveredMistakeClassOfMistake(final DiscoveredMistakePK discoveredMistakePK, final String newClassOfMistakeID) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(discoveredMistakePK);
    // An unset class of mistake counts as null id. A null new id clears the association through
    // getFailureClass.
    final String oldClassOfMistakeID = discoveredMistake.getFailureClass() == null ? null : discoveredMistake.getFailureClass().getId();
    if (notEquals(newClassOfMistakeID, oldClassOfMistakeID)) {
      discoveredMistake.setFailureClass(getFailureClass(newClassOfMistakeID));
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 403, oldClassOfMistakeID, newClassOfMistakeID);
    }
  } //setDiscoveredMistakeClassOfMistake


  public void setDiscoveredMistakeActualIncorrectArticleId(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake dmInDb = getDiscoveredMistake(PK);
    final String oldValue = dmInDb.getActualDefectivePart() == null ? null : dmInDb.getActualDefectivePart().getId();
    if (notEquals(newValue, oldValue)) {
      // getPart resolves the id to the part entity; the message carries only the ids.
      dmInDb.setActualDefectivePart(getPart(newValue));
      publishValueChangedMessage(dmInDb.getPrimaryKey(), "DM", 404, oldValue, newValue);
    }
  } //setDiscoveredMistakeActualIncorrectArticleId


  public void setDiscoveredMistakeManufacturingMethod(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    // The old value is the numeric method id, while newValue is a designation string. Because the
    // two types differ, notEquals compares unlike values, and the published message mixes an id
    // with a name.
    final Integer oldValue = discoveredMistake.getManufacturingMethod() == null ? null : Integer.valueOf(discoveredMistake.getManufacturingMethod().getManufacturingMethodId());
    if (notEquals(newValue, oldValue)) {
      // A name that matches no method also yields null, so an unknown name clears the association
      // just as null does.
      final ManufacturingMethod manufacturingMethod = (newValue == null) ? null : findManufacturingMethodByName(newValue);
      discoveredMistake.setManufacturingMethod(manufacturingMethod);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 405, oldValue, newValue);
    }
  } //setDiscoveredMistakeManufacturingMethod

  @SuppressWarnings("unchecked")
  private ManufacturingMethod findManufacturingMethodByName(String designation) {
    final Query findAll = em.createNamedQuery("ManufacturingMethod.findAll");
    final List<ManufacturingMethod> allManufacturingMethods = findAll.getResultList();
    for (ManufacturingMethod manufacturingMethod : allManufacturingMethods) {
      if ((manufacturingMethod.getDesignation() != null) && manufacturingMethod.getDesignation().equals(designation)) {
        return manufacturingMethod;
      }
    }
    return null;
  } //findManufacturingMethodByName

  public void setDiscoveredMistakeQuantity(final DiscoveredMistakePK PK, final Integer newQuantity) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final Integer oldQuantity = discoveredMistake.getQuantity();
    if (notEquals(newQuantity, oldQuantity)) {
      discoveredMistake.setQuantity(newQuantity);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 406, oldQuantity, newQuantity);
    }
  } //setDiscoveredMistakeQuantity

  public void setDiscoveredMistakeUnit(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getUnit();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setUnit(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 407, oldValue, newValue);
    }
  } //setDiscoveredMistakeUnit

  public void setDiscoveredMistakeShare(final DiscoveredMistakePK PK, final Double newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final Double oldValue = discoveredMistake.getShare();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setShare(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 408, oldValue, newValue);
    }
  } //setDiscoveredMistakeShare

  public void setDiscoveredMistakeInfo1(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo1();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo1(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 409, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo1

  public void setDiscoveredMistakeInfo2(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo2();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo2(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 410, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo2

  public void setDiscoveredMistakeInfo3(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo3();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo3(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 411, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo3

  public void setDiscoveredMistakeInfo4(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo4();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo4(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 412, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo4

  public void setDiscoveredMistakeInfo5(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo5();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo5(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 413, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo5

  public void setDiscoveredMistakeInfo6(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo6();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo6(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 414, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo6

  public void setDiscoveredMistakeNote(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getNote();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setNote(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", 415, oldValue, newValue);
    }
  } //setDiscoveredMistakeNote



} //ComplaintEditorBean
