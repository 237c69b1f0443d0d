package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.application.groupware.Groupware;
import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.entities.costdescription.CostDescription;
import de.calrabex.entities.potentialaction.PotentialAction;
import de.calrabex.entities.potentialaction.PotentialActionPrimaryKey;
import de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCost;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;
import java.util.Date;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateful
@RolesAllowed({"Supervisor", "ComplaintAdmin", "ComplaintChampion", "ComplaintReader", "ComplaintClarificationChampion",
    "ComplaintMeasureChampion", "ComplaintCostChampion"})
@RemoteHome(ComplaintEditorHome.class)
public class ComplaintEditorBean extends AbstractSessionBean implements ComplaintEditor {

  @PersistenceContext
  private EntityManager em;

  @EJB
  private Groupware groupware;

  // ---------------------------------
  // Immediate Measure
  // ---------------------------------

  /**
   * Sets the responsible person of the defined immediate measure.<br>
   * If the specified user is equal to the already set user, the user will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param personId the new responsible person
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureResponsiblePerson(ImmediateMeasurePrimaryKey pk, String personId) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldPersonId = immediateMeasure.getResponsiblePersonId();
    // Nothing is written, published or synchronised when the new id equals the old one, so
    // repeated calls with the same person are harmless. The same guard protects every setter in
    // this bean.
    if (notEquals(personId, oldPersonId)) {
      immediateMeasure.setResponsiblePerson(getPerson(personId));
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1506, oldPersonId, personId);
      // The groupware task is refreshed after the entity changes, so it picks up the new
      // responsible person. The null and 0 arguments are passed the same way by every update and
      // create call in this bean.
      groupware.updateTaskAndAppointment(immediateMeasure.getTask(), immediateMeasure.getTaskUserDescription(), immediateMeasure.getResponsiblePerson(), null, immediateMeasure.getUntilDate(),
        0, immediateMeasure.getPrimaryKey());
    }
  }

  // Resolves a potential action by its id, failing with OwnNoSuchObjectLocalException when none
  // exists.
  private final PotentialAction getPotentialAction(String potentialActionId) throws OwnNoSuchObjectLocalException {
    return this.find(PotentialAction.class, new PotentialActionPrimaryKey(potentialActionId));
  }

  /**
   * Sets the belonging potential action of the defined immediate measure.<br>
   * If the specified potential action is equal to the already set potential action, the potential action will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param potentialActionId the new potential action
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureMeasureId(ImmediateMeasurePrimaryKey pk, String potentialActionId) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldPotentialActionId = immediateMeasure.getMeasureId();
    if (notEquals(potentialActionId, oldPotentialActionId)) {
      // A null id clears the link without a lookup. Any other id must resolve through
      // getPotentialAction, which throws OwnNoSuchObjectLocalException for an unknown key before
      // anything is changed or published.
      immediateMeasure.setMeasure(potentialActionId == null ? null : getPotentialAction(potentialActionId));
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1522, oldPotentialActionId, potentialActionId);
      // The task is refreshed because getTaskUserDescription may include the linked measure.
      groupware.updateTaskAndAppointment(immediateMeasure.getTask(), immediateMeasure.getTaskUserDescription(), immediateMeasure.getResponsiblePerson(), null, immediateMeasure.getUntilDate(),
        0, immediateMeasure.getPrimaryKey());
    }
  }

  /**
   * Sets the until date of the defined immediate measure.<br>
   * If the specified date is equal to the already set date, the date will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param untilDate the new until date
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureUntilDate(ImmediateMeasurePrimaryKey pk, Date untilDate) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    Date oldUntilDate = immediateMeasure.getUntilDate();
    if (notEquals(untilDate, oldUntilDate)) {
      immediateMeasure.setUntilDate(untilDate);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1507, oldUntilDate, untilDate);
      // Passing the stored until date instead of the argument keeps the task aligned with whatever
      // setUntilDate actually kept.
      groupware.updateTaskAndAppointment(immediateMeasure.getTask(), immediateMeasure.getTaskUserDescription(), immediateMeasure.getResponsiblePerson(), null, immediateMeasure.getUntilDate(),
        0, immediateMeasure.getPrimaryKey());
    }
  }

  /**
   * Sets the effectiveness of the defined immediate measure.<br>
   * If the specified effectiveness is equal to the already set effectiveness, the effectiveness will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param effectiveness the new effectiveness
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureEffectiveness(ImmediateMeasurePrimaryKey pk, Double effectiveness) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    Double oldEffectiveness = immediateMeasure.getEffectiveness();
    // Effectiveness does not reach the groupware task, so only the change message is published.
    if (notEquals(effectiveness, oldEffectiveness)) {
      immediateMeasure.setEffectiveness(effectiveness);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1508, oldEffectiveness, effectiveness);
    }
  }

  /**
   * Sets the state of the defined immediate measure.<br>
   * If the specified state is equal to the already set state, the state will not be set again.
   * A groupware task is removed when the measure leaves the state NEW and created when it returns to it.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param state the new state of the immediate measure
   * @throws OwnNoSuchObjectLocalException
   * @see AbstractMeasureLocal.State
   */
  public void setImmediateMeasureState(ImmediateMeasurePrimaryKey pk, short state) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    // The state value is narrowed to a boxed Short so notEquals compares it with the boxed short
    // argument. Both operands must be the same wrapper type, because a Short never equals an
    // Integer even when the numbers match.
    Short oldImmediateMeasureState = Integer.valueOf(immediateMeasure.getState().getValue()).shortValue();
    if (notEquals(state, oldImmediateMeasureState)) {
      immediateMeasure.setState(state);
      // Any change away from NEW drops the groupware task and clears the reference, so a measure
      // outside NEW never keeps a task. The check runs on the state just written by setState, not
      // on the old state. This is why a change between two non-NEW states finds no task and does
      // nothing here.
      if (immediateMeasure.getTask() != null && !immediateMeasure.getState().equals(AbstractMeasureLocal.State.NEW)) {
        groupware.deleteTaskAndAppointment(immediateMeasure.getTask());
        immediateMeasure.setTask(null);
      } else {
        // Returning to NEW creates a fresh task only when none exists. A NEW measure that still
        // holds a task keeps it unchanged, so repeating the switch never creates a second task.
        if (immediateMeasure.getTask() == null && immediateMeasure.getState().equals(AbstractMeasureLocal.State.NEW)) {
          immediateMeasure.setTask(groupware.createTaskAndAppointment(immediateMeasure.getTaskUserDescription(), immediateMeasure.getResponsiblePerson(), null, immediateMeasure.getUntilDate(),
                  0, immediateMeasure.getPrimaryKey()));
        }
      }
      // The change message is published after the task handling, so it goes out only if the
      // groupware delete or create did not throw.
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1510, oldImmediateMeasureState, state);
    }
  }

  /**
   * Sets the user Information 1 of the defined immediate measure.<br>
   * If the specified info 1 is equal to the already set info 1, the info 1 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info1 the new information 1
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo1(ImmediateMeasurePrimaryKey pk, String info1) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo1 = immediateMeasure.getInfo1();
    if (notEquals(info1, oldInfo1)) {
      immediateMeasure.setInfo1(info1);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1512, oldInfo1, info1);
    }
  }

  /**
   * Sets the user Information 2 of the defined immediate measure.<br>
   * If the specified info 2 is equal to the already set info 2, the info 2 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info2 the new information 2
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo2(ImmediateMeasurePrimaryKey pk, String info2) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo2 = immediateMeasure.getInfo2();
    if (notEquals(info2, oldInfo2)) {
      immediateMeasure.setInfo2(info2);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1513, oldInfo2, info2);
    }
  }

  /**
   * Sets the user Information 3 of the defined immediate measure.<br>
   * If the specified info 3 is equal to the already set info 3, the info 3 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info3 the new information 3
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo3(ImmediateMeasurePrimaryKey pk, String info3) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo3 = immediateMeasure.getInfo3();
    if (notEquals(info3, oldInfo3)) {
      immediateMeasure.setInfo3(info3);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1514, oldInfo3, info3);
    }
  }

  /**
   * Sets the user Information 4 of the defined immediate measure.<br>
   * If the specified info 4 is equal to the already set info 4, the info 4 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info4 the new information 4
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo4(ImmediateMeasurePrimaryKey pk, String info4) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo4 = immediateMeasure.getInfo4();
    if (notEquals(info4, oldInfo4)) {
      immediateMeasure.setInfo4(info4);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1515, oldInfo4, info4);
    }
  }

  /**
   * Sets the user Information 5 of the defined immediate measure.<br>
   * If the specified info 5 is equal to the already set info 5, the info 5 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info5 the new information 5
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo5(ImmediateMeasurePrimaryKey pk, String info5) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo5 = immediateMeasure.getInfo5();
    if (notEquals(info5, oldInfo5)) {
      immediateMeasure.setInfo5(info5);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1516, oldInfo5, info5);
    }
  }

  /**
   * Sets the user Information 6 of the defined immediate measure.<br>
   * If the specified info 6 is equal to the already set info 6, the info 6 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info6 the new information 6
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo6(ImmediateMeasurePrimaryKey pk, String info6) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo6 = immediateMeasure.getInfo6();
    if (notEquals(info6, oldInfo6)) {
      immediateMeasure.setInfo6(info6);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1517, oldInfo6, info6);
    }
  }

  /**
   * Sets the note of the defined immediate measure.<br>
   * If the specified text is equal to the already set text, the text will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param note the additional comment of the user for the immediate measure
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureNote(ImmediateMeasurePrimaryKey pk, String note) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldNote = immediateMeasure.getNote();
    if (notEquals(note, oldNote)) {
      immediateMeasure.setNote(note);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1523, oldNote, note);
      // The note is part of the task text, so the task is refreshed after the change. The other
      // info fields and the effectiveness do not trigger this refresh.
      groupware.updateTaskAndAppointment(immediateMeasure.getTask(), immediateMeasure.getTaskUserDescription(), immediateMeasure.getResponsiblePerson(), null, immediateMeasure.getUntilDate(),
        0, immediateMeasure.getPrimaryKey());
    }
  }

  /**
   * Sets the reason for leaving the defined immediate measure open.<br>
   * If the specified text is equal to the already set text, the text will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param reason the reason why the immediate measure is not finished yet
   * @throws OwnNoSuchObjectLocalException
   * @see ImmediateMeasure
   */
  @Override
  public void setImmediateMeasureReasonForLeavingOpen(ImmediateMeasurePrimaryKey pk, String reason) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldReason = immediateMeasure.getReasonForLeavingOpen();
    if (notEquals(reason, oldReason)) {
      immediateMeasure.setReasonForLeavingOpen(reason);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", 1509, oldReason, reason);
    }
  }

  // Returns the path from the owning complaint down to the measure, complaint key first, for
  // callers that navigate the hierarchy.
  public Object[] getImmediateMeasurePKPath(ImmediateMeasurePrimaryKey immediateMeasurePk) throws OwnNoSuchObjectLocalException {
    Complaint complaint = getImmediateMeasure(immediateMeasurePk).getComplaint();
    return new Object[]{complaint.getPrimaryKey(), immediateMeasurePk};
  }

  public String getImmediateMeasureLockingUser(ImmediateMeasurePrimaryKey pk) throws OwnNoSuchObjectLocalException {
    return getImmediateMeasure(pk).getLockingUser();
  }

  public boolean getImmediateMeasureIsComplaintClosed(ImmediateMeasurePrimaryKey pk) throws OwnNoSuchObjectLocalException {
    return getImmediateMeasure(pk).isComplaintClosed();
  }

  // main values

  public ImmediateMeasureMainValues getImmediateMeasureMainValues(ImmediateMeasurePrimaryKey pk) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);

    // The designations are resolved here so the caller gets display names next to the raw ids.
    // Null ids for closer, verifier or measure are passed to the same helpers. The state is
    // narrowed to short to match the constructor.
    return new ImmediateMeasureMainValues(immediateMeasure.getComplaint().getPrimaryKey(), immediateMeasure.getCreatedById(), immediateMeasure.getCreationDate(),
      immediateMeasure.getClosedById(), immediateMeasure.getClosingDate(), immediateMeasure.getDuration(), immediateMeasure.getResponsiblePersonId(),
      immediateMeasure.getMeasureId(), immediateMeasure.getUntilDate(),
      immediateMeasure.getEffectiveness(), immediateMeasure.getReasonForLeavingOpen(), (short) immediateMeasure.getState().getValue(),
      immediateMeasure.getInfo1(), immediateMeasure.getInfo2(), immediateMeasure.getInfo3(), immediateMeasure.getInfo4(),
      immediateMeasure.getInfo5(), immediateMeasure.getInfo6(), immediateMeasure.getNote(), getDesignationForPerson(immediateMeasure.getCreatedById()),
      getDesignationForPerson(immediateMeasure.getClosedById()), getDesignationForPerson(immediateMeasure.getResponsiblePersonId()),
      getDesignationForPotentialAction(immediateMeasure.getMeasureId()), immediateMeasure.getVerifiedById(), immediateMeasure.getVerificationDate(),
      immediateMeasure.getVerificationNote(), getDesignationForPerson(immediateMeasure.getVerifiedById()));
  }

  // ---------------------------------
  // ImmediateMeasureOccuredCost
  // ---------------------------------
  /**
   * Unlocks the requested immediate measure occured cost.
   * @param pk the primary-key of the immediate measure occured cost
   */
  public void unlockImmediateMeasureOccuredCost(ImmediateMeasureOccuredCostPrimaryKey pk) {
    // An unknown key is silently ignored, so unlocking a cost that no longer exists is not an
    // error.
    try {
      ImmediateMeasureOccuredCost imoc = getImmediateMeasureOccuredCost(pk);
      imoc.unlock();
      // The locking user read back after unlock is what listeners see, so they learn the cost is
      // released.
      this.publishLockChangedMessage(imoc.getPrimaryKey(), "IMOC", imoc.getLockingUser());
    } catch (OwnNoSuchObjectLocalException ex) {
    }
  }

  /**
   * Locks the defined immediate measure occured cost for the current user to prevent simultaneous editing by different users.
   * @param pk the primary-key of the immediate measure occured cost to edit
   */
  public void lockImmediateMeasureOccuredCost(ImmediateMeasureOccuredCostPrimaryKey pk) {
    // A missing cost is ignored here, unlike lockClarification, which lets the exception reach the
    // caller.
    try {
      ImmediateMeasureOccuredCost imoc = getImmediateMeasureOccuredCost(pk);
      // The lock is taken for the caller without checking an existing holder, so a second caller
      // overwrites the first lock.
      imoc.setLockingUser(this.getCallerName());
      this.publishLockChangedMessage(imoc.getPrimaryKey(), "IMOC", imoc.getLockingUser());
    } catch (OwnNoSuchObjectLocalException ex) {
    }
  }

  private ImmediateMeasureOccuredCost getImmediateMeasureOccuredCost(ImmediateMeasureOccuredCostPrimaryKey pk) throws OwnNoSuchObjectLocalException {
    return this.find(ImmediateMeasureOccuredCost.class, pk);
  }

  public String getImmediateMeasureOccuredCostLockingUser(ImmediateMeasureOccuredCostPrimaryKey pk) throws OwnNoSuchObjectLocalException {
    return getImmediateMeasureOccuredCost(pk).getLockingUser();
  }

  public ImmediateMeasureOccuredCostMainValues getImmediateMeasureOccuredCostMainValues(ImmediateMeasureOccuredCostPrimaryKey pk) throws OwnNoSuchObjectLocalException {
    ImmediateMeasureOccuredCost imoc = getImmediateMeasureOccuredCost(pk);
    return new ImmediateMeasureOccuredCostMainValues(imoc.getAmount(), imoc.getSubjectDescription(), imoc.getCostCentreId(), getDesignationForCostCentre(imoc.getCostCentreId()));
  }

  /**
   * Sets the subject (cost description) of the immediate measure occured cost.<br>
   * Sets <i>null</i> to remove the subject from the object.<br>
   * If the specified subject is equal to the already set subject, the subject will not be set again.
   * @param pk the primary key of the defined ImmediateMeasureOccuredCost
   * @param subjectId the name of the cost description
   * @throws OwnNoSuchObjectLocalException
   * @see de.calrabex.entities.costdescription.CostDescription
   */
  public void setImmediateMeasureOccuredCostSubject(ImmediateMeasureOccuredCostPrimaryKey pk, String subjectId) throws OwnNoSuchObjectLocalException {
    ImmediateMeasureOccuredCost imoc = getImmediateMeasureOccuredCost(pk);
    String oldSubjectId = imoc.getSubjectId();
    if (notEquals(subjectId, oldSubjectId)) {
      // A null subject clears the cost description. Any other name must match exactly one
      // CostDescription through the named query, otherwise getSingleResult throws and nothing is
      // published.
      imoc.setSubject(subjectId == null ? null : (CostDescription) em.createNamedQuery("CostDescription.findByName").setParameter(1, subjectId).getSingleResult());
      this.publishValueChangedMessage(imoc.getPrimaryKey(), "IMOC", 1403, oldSubjectId, subjectId);
    }
  }

  /**
   * Sets the cost centre receiving the immediate measure occured cost.<br>
   * If the specified cost centre is equal to the already set cost centre, the cost centre will not be set again.
   * @param pk the primary key of the defined ImmediateMeasureOccuredCost
   * @param costCentreId the cost centre of ImmediateMeasureOccuredCost
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureOccuredCostReceiverOfCost(ImmediateMeasureOccuredCostPrimaryKey pk, String costCentreId) throws OwnNoSuchObjectLocalException {
    ImmediateMeasureOccuredCost immediateMeasureOccuredCost = getImmediateMeasureOccuredCost(pk);
    String oldCostCentreId = immediateMeasureOccuredCost.getCostCentreId();
    if (notEquals(costCentreId, oldCostCentreId)) {
      // Cost centre ids go through getCostCentre, including null, so the handling of a cleared
      // value depends on that helper.
      immediateMeasureOccuredCost.setCostCentre(getCostCentre(costCentreId));
      this.publishValueChangedMessage(immediateMeasureOccuredCost.getPrimaryKey(), "IMOC", 1402, oldCostCentreId, costCentreId);
    }
  }

  /**
   * Sets the amount of the immediate measure occured cost to the value of <i>cost</i>.<br>
   * If the specified amount is equal to the already set amount of costs, the amount will not be set again.
   * @param pk the primary key of the defined ImmediateMeasureOccuredCost
   * @param cost the new amount of cost the immediate measure occured cost has
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureOccuredCostAmount(ImmediateMeasureOccuredCostPrimaryKey pk, Double cost) throws OwnNoSuchObjectLocalException {
    ImmediateMeasureOccuredCost immediateMeasureOccuredCost = getImmediateMeasureOccuredCost(pk);
    Double oldCost = immediateMeasureOccuredCost.getAmount();
    // Amounts compare as boxed Doubles, so null against a value counts as a change.
    if (notEquals(cost, oldCost)) {
      immediateMeasureOccuredCost.setAmount(cost);
      this.publishValueChangedMessage(immediateMeasureOccuredCost.getPrimaryKey(), "IMOC", 1401, oldCost, cost);
    }
  }

  // ---------------------------------
  // Clarification
  // ---------------------------------
  public void unlockClarification(ClarificationPK pk) {
    // A missing clarification is ignored so an unlock after deletion succeeds quietly.
    try {
      Clarification clarification = getClarification(pk);
      clarification.unlock();
      // Unlike the cost variant, the message uses the argument key rather than the entity's key.
      this.publishLockChangedMessage(pk, "CL", clarification.getLockingUser());
    } catch (OwnNoSuchObjectLocalException ex) {
    }
  }

  // Unlike the immediate measure cost lock, a missing clarification propagates
  // OwnNoSuchObjectLocalException.
  public void lockClarification(ClarificationPK pk) throws OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    clarification.setLockingUser(getCallerName());
    this.publishLockChangedMessage(clarification.getPrimaryKey(), "CL", clarification.getLockingUser());
  }

  private final Clarification getClarification(ClarificationPK pk) throws OwnNoSuchObjectLocalException {
    return this.find(Clarification.class, pk);
  }

  /**
   * Sets the creator of the defined clarification.
   * @param pk the primary key of the clarification
   * @param personId the id of the creator
   * @throws NullNotAllowedException
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationCreatedBy(ClarificationPK pk, String personId) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    // Creator may be absent, so a null person maps to a null id before comparison.
    String oldPersonId = clarification.getCreatedBy() == null ? null : clarification.getCreatedBy().getId();
    if (notEquals(personId, oldPersonId)) {
      // The clarification is looked up again by key. Within the persistence context this yields
      // the managed entity already held, so publishing still reads the same object.
      getClarification(pk).setCreatedBy(getPerson(personId));
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 705, oldPersonId, personId);
    }
  }

  /**
   * Sets the creation-date of the defined clarification.
   * @param pk the primary key of the clarification
   * @param creationDate the new creation date
   * @throws NullNotAllowedException
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationCreationDate(ClarificationPK pk, Date creationDate) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    Date oldCreationDate = clarification.getCreationDate();
    if (notEquals(creationDate, oldCreationDate)) {
      getClarification(pk).setCreationDate(creationDate);
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 706, oldCreationDate, creationDate);
    }
  }

  /**
   * Sets the person who finished the defined clarification.
   * @param pk the primary key of the clarification
   * @param finisherId the id of the finishing person
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationFinishedBy(ClarificationPK pk, String finisherId) throws OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    // A missing finisher compares as null, so clearing an already empty finisher publishes
    // nothing.
    String oldFinisherId = clarification.getFinishedBy() == null ? null : clarification.getFinishedBy().getId();
    if (notEquals(finisherId, oldFinisherId)) {
      getClarification(pk).setFinishedBy(getPerson(finisherId));
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 707, oldFinisherId, finisherId);
    }
  }

  /**
   * Sets the finishing-date of the defined clarification.
   * @param pk the primary key of the clarification
   * @param finishingDate the new finishing date
   * @throws NullNotAllowedException
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationFinishingDate(ClarificationPK pk, Date finishingDate) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    Date oldFinishingDate = clarification.getFinishingDate();
    if (notEquals(finishingDate, oldFinishingDate)) {
      getClarification(pk).setFinishingDate(finishingDate);
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 708, oldFinishingDate, finishingDate);
    }
  }

  /**
   * Sets the responsible person of the defined clarification.
   * @param pk the primary key of the clarification
   * @param accomplisherId the id of the responsible person
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationAccomplisherId(ClarificationPK pk, String accomplisherId) throws OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    // A missing accomplisher compares as null. The task is then refreshed with the new responsible
    // person.
    String oldAccomplisherId = clarification.getAccomplisher() == null ? null : clarification.getAccomplisher().getId();
    if (notEquals(accomplisherId, oldAccomplisherId)) {
      clarification.setAccomplisher(getPerson(accomplisherId));
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 704, oldAccomplisherId, accomplisherId);
      groupware.updateTaskAndAppointment(clarification.getTask(), clarification.getTaskUserDescription(), clarification.getAccomplisher(), null, clarification.getUntilDate(),
        0, clarification.getPrimaryKey());
    }
  }

  /**
   * Sets the description of the defined clarification.
   * @param pk the primary key of the clarification
   * @param description for clarification.getDescription()
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationDescription(ClarificationPK pk, String description) throws OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    String oldDescription = clarification.getDescription();
    if (notEquals(description, oldDescription)) {
      getClarification(pk).setDescription(description);
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 709, oldDescription, description);
      // The description feeds the task text, so the groupware task is refreshed after the change.
      groupware.updateTaskAndAppointment(clarification.getTask(), clarification.getTaskUserDescription(), clarification.getAccomplisher(), null, clarification.getUntilDate(),
        0, clarification.getPrimaryKey());
    }
  }

  /**
   * Sets the planned finishing date (until date) of the defined clarification.
   * @param pk the primary key of the clarification
   * @param untilDate for clarification.getUntilDate()
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationUntilDate(ClarificationPK pk, Date untilDate) throws OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    Date oldUntilDate = clarification.getUntilDate();
    if (notEquals(untilDate, oldUntilDate)) {
      getClarification(pk).setUntilDate(untilDate);
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", 710, oldUntilDate, untilDate);
      // The until date read back after setUntilDate is what the task receives.
      groupware.updateTaskAndAppointment(clarification.getTask(), clarification.getTaskUserDescription(), clarification.getAccomplisher(), null, clarification.getUntilDate(),
        0, clarification.getPrimaryKey());
    }
  }

}
