/*
 * Edits one problem resolution measure through a stateful session. create stores the key and
 * starts an empty change set. Each setter records a pending value under a property name, and each
 * getter returns that pending value or else the one from the entity's view. save passes the whole
 * change set to the entity's edit method, turns escalation plan and level ids into entities, and
 * publishes a value-changed message for each changed key against a snapshot taken before the edit,
 * then clears the set. Other methods create or remove successor measures, take and release a
 * per-user lock, and turn stored ids into display designations through named queries.
 */
package de.calrabex.sessions.problemresolutionmeasureeditor;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NameExistsException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.address.AddressLocal;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.escalationlevel.EscalationLevel;
import de.calrabex.entities.escalationlevel.EscalationLevelDTO;
import de.calrabex.entities.escalationlevel.EscalationLevelPK;
import de.calrabex.entities.escalationplan.EscalationPlan;
import de.calrabex.entities.escalationplan.EscalationPlanPK;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialaction.PotentialAction;
import de.calrabex.entities.problemcause.ProblemCauseLocal;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDurationUnit;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePriority;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePurpose;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureSourceModule;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureStatus;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureType;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Stateful editor for a single {@link ProblemResolutionMeasure}. Changes are
 * collected in a change set and applied to the entity on {@link #save()}.
 */
@Stateful
@RemoteHome(ProblemResolutionMeasureEditorHome.class)
@RolesAllowed("User")
public class ProblemResolutionMeasureEditorBean extends AbstractSessionBean {

	/**
	 * Injected container context, read only for the caller principal's name, which becomes the
	 * creator of new successors and the locking user.
	 */
	@Resource
	private SessionContext ctx;

	@PersistenceContext
	private EntityManager em;

	/**
	 * Key of the edited measure, fixed by create; every entity lookup and every published message
	 * uses it.
	 */
	private ProblemResolutionMeasurePK problemResolutionMeasurePK;

	/**
	 * Pending edits keyed by property name, for example "subject" or "partsId" for the part id.
	 * Values stay here until save hands them to the entity, so reads elsewhere in the system see
	 * the old values until then.
	 */
	private Map<String, Object> changeSet;

	/**
	 * Must run before any other method, because every getter, setter and save dereferences
	 * changeSet, which is null until this assignment.
	 */
	@Init
	public void create(ProblemResolutionMeasurePK key) {
		problemResolutionMeasurePK = key;
		changeSet = new HashMap<String, Object>();
	}

	/**
	 * Looks the entity up again by the stored key on every call rather than holding a reference,
	 * so each caller works on whatever em.find returns at that moment.
	 */
	private final ProblemResolutionMeasure getProblemResolutionMeasure() {
		return em.find(ProblemResolutionMeasure.class, problemResolutionMeasurePK);
	}

	public void createSuccessor() {

		// The next id is one above the highest existing one, or 0 when the query reports no
		// maximum; for example a maximum of 41 gives the new measure id 42.
		Integer maxId = (Integer)IdAllocation.maxId(em.createNamedQuery("ProblemResolutionMeasure.getMaxId"));

		ProblemResolutionMeasure measure = new ProblemResolutionMeasure(maxId == null ? 0 : maxId + 1,
			ctx.getCallerPrincipal().getName(),
			getProblemResolutionMeasure());

		// Adds the new measure to the current one's successor collection as well as passing it to
		// the constructor, so the in-memory relation matches before persist.
		getProblemResolutionMeasure().getSuccessors().add(measure);

		em.persist(measure);
		// The create message carries the new key together with the current measure's key, so
		// listeners can attach the child to its parent.
		publishCreateMessage(measure.getPrimaryKey(), "PRM", getProblemResolutionMeasure().getPrimaryKey());
	}

	/**
	 * Returns null unless both the implemented date and the creation date are known, each read
	 * through the getters so pending values count.
	 */
	private Integer calculateDuration() {
		Integer ret = null;

		Date impl = getImplementedDate();
		Date creat = getCreationDate();

		if (impl != null && creat != null) {
			long durationInMs = impl.getTime() - creat.getTime();

			// Whole units only, truncated by integer division. For example, a creation at 00:00 on
			// one day and an implementation at 12:00 two days later differ by 216,000,000 ms,
			// which with a unit whose getMilliseconds is 86,400,000 gives 2.
			ret = new Integer((int)(durationInMs / getDurationUnit().getMilliseconds()));
		}

		return ret;
	}

	/**
	 * This is the same as createSuccessor(), but it also passes a measure looked up by key, which
	 * the new measure copies; the copy's predecessor is set to this measure. If em.find finds no
	 * row for that key, there is nothing to copy and the call fails. Returns the key of the new
	 * measure.
	 */
	public ProblemResolutionMeasurePK createSuccessor(ProblemResolutionMeasurePK predecessor) {

		Integer maxId = (Integer)IdAllocation.maxId(em.createNamedQuery("ProblemResolutionMeasure.getMaxId"));

		ProblemResolutionMeasure pred = em.find(ProblemResolutionMeasure.class, predecessor);

		// Id allocation matches createSuccessor(); here the constructor also receives the measure
		// found for the given key.
		ProblemResolutionMeasure measure = new ProblemResolutionMeasure(maxId == null ? 0 : maxId + 1,
			ctx.getCallerPrincipal().getName(),
			getProblemResolutionMeasure(),
			pred);
		// The predecessor is set to this editor's measure explicitly after construction, whatever
		// the constructor did with its arguments.
		measure.setPredecessor(getProblemResolutionMeasure());

		getProblemResolutionMeasure().getSuccessors().add(measure);

		em.persist(measure);
		publishCreateMessage(measure.getPrimaryKey(), "PRM", getProblemResolutionMeasure().getPrimaryKey());

		// The returned key lets the caller open an editor on the new measure.
		return (ProblemResolutionMeasurePK)measure.getPrimaryKey();
	}

	public ProblemDetectionPK getProblemDetectionPK() {

		return getProblemDetectionPK(getProblemResolutionMeasure());
	}

	/**
	 * Walks back through predecessors until a measure with a problem cause is found and returns
	 * that cause's detection key. For example, if C's predecessor is B and B's predecessor A has a
	 * cause, C yields A's detection key; a chain that ends without any cause yields null.
	 */
	private ProblemDetectionPK getProblemDetectionPK(ProblemResolutionMeasure pResM) {

		ProblemCauseLocal probCause = pResM.getProblemCause();

		if (probCause != null) {
			return probCause.getProblemDetection().getPrimaryKey();
		} else {
			ProblemResolutionMeasure predecessor = pResM.getPredecessor();

			if (predecessor != null) {
				return getProblemDetectionPK(predecessor);

			}
		}
		return null;
	}

	/**
	 * String getters treat both null and an empty string in the change set as "no pending value"
	 * and fall back to the stored value, so a pending empty string reads back as the stored text
	 * even though save still passes it to edit.
	 */
	public String getDecisionNote() {
		String val = (String)changeSet.get("decisionNote");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getDecisionNote();
		}
		return val;
	}

	public void setDecisionNote(String val) {
		changeSet.put("decisionNote", val);
	}

	public String getDecidedBy() {
		String val = (String)changeSet.get("decidedBy");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getDecidedBy();
		}
		return val;
	}

	public void setDecidedBy(String val) {
		changeSet.put("decidedBy", val);
	}

	/**
	 * Designation getters resolve the current id, pending or stored, through a lookup helper and
	 * return null when the id is null or nothing matches.
	 */
	public String getDecidedByDesignation() {
		return getDesignationForPerson(getDecidedBy());
	}

	public Date getDecidedOn() {
		Date val = (Date)changeSet.get("decidedOn");
		// Date, number and enum getters treat only null as "no pending value", so a pending null
		// cannot be told apart from no edit and shows the stored value.
		if (val == null) {
			val = getProblemResolutionMeasure().view().getDecidedOn();
		}
		return val;
	}

	public void setDecidedOn(Date val) {
		changeSet.put("decidedOn", val);
	}

	public String getCostCentre() {
		String val = (String)changeSet.get("costCentre");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getCostCentre();
		}
		return val;
	}

	public void setCostCentre(String val) {
		changeSet.put("costCentre", val);
	}

	public String getCostCentreDesignation() {
		return getDesignationForCostCentre(getCostCentre());
	}

	public Date getCreationDate() {
		Date val = (Date)changeSet.get("creationDate");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getCreationDate();
		}
		return val;
	}

	public void setCreationDate(Date val) {
		changeSet.put("creationDate", val);
	}

	public String getCreatorId() {
		String val = (String)changeSet.get("creatorId");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getCreatorId();
		}
		return val;
	}

	public void setCreatorId(String val) {
		changeSet.put("creatorId", val);
	}

	public void setSubject(String val) {
		changeSet.put("subject", val);
	}

	public String getSubject() {
		String val = (String)changeSet.get("subject");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getSubject();
		}
		return val;
	}

	public String getCreatorDesignation() {
		return getDesignationForPerson(getCreatorId());
	}

	public String getCustomerId() {
		String val = (String)changeSet.get("customerId");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getCustomerId();
		}
		return val;
	}

	public void setCustomerId(String val) {
		changeSet.put("customerId", val);
	}

	public String getCustomerDesignation() {
		return getDesignationForCustomer(getCustomerId());
	}

	public String getDescription() {
		String val = (String)changeSet.get("description");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getDescription();
		}
		return val;
	}

	public void setDescription(String val) {
		changeSet.put("description", val);
	}

	public Integer getDuration() {
		Integer val = (Integer)changeSet.get("duration");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getDuration();
		}
		return val;
	}

	public void setDuration(Integer val) {
		changeSet.put("duration", val);
	}

	public ProblemResolutionMeasureDurationUnit getDurationUnit() {
		ProblemResolutionMeasureDurationUnit val = (ProblemResolutionMeasureDurationUnit)changeSet.get("durationUnit");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getDurationUnit();
		}
		return val;
	}

	public void setDurationUnit(ProblemResolutionMeasureDurationUnit val) {
		changeSet.put("durationUnit", val);
	}

	public Integer getEfficiency() {
		Integer val = (Integer)changeSet.get("efficiency");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getEfficiency();
		}
		return val;
	}

	public void setEfficiency(Integer val) {
		changeSet.put("efficiency", val);
	}

	/**
	 * Unlike the other getters this uses containsKey, so a pending null is returned as null and
	 * the selection shows as cleared before save.
	 */
	public Integer getEscalationPlan() {
		if (changeSet.containsKey("escalationPlan")) {
			return (Integer)changeSet.get("escalationPlan");
		} else {
			return getProblemResolutionMeasure().view().getEscalationPlan();
		}
	}

	/**
	 * Reads the plan of the stored entity, not the pending change, so the description shows the
	 * old plan until save has resolved a new plan id.
	 */
	public String getEscalationDescription() {
		if (getProblemResolutionMeasure().getEscalationPlan() == null) {
			return null;
		} else {
			return getProblemResolutionMeasure().getEscalationPlan().getDescription();
		}
	}

	public void setEscalationPlan(Integer val) {
		changeSet.put("escalationPlan", val);
	}

	public Integer getEscalationLevel() {
		if (changeSet.containsKey("escalationLevel")) {
			return (Integer)changeSet.get("escalationLevel");
		} else {
			return getProblemResolutionMeasure().view().getEscalationLevel();
		}
	}

	public void setEscalationLevel(Integer val) {
		changeSet.put("escalationLevel", val);
	}

	/**
	 * The id comes straight from the entity; it has no setter and no change-set entry.
	 */
	public int getId() {
		return getProblemResolutionMeasure().view().getId();
	}

	public String getMeasureDesignation() {
		return getDesignationForPotentialAction(getMeasureId());
	}

	public String getMeasureId() {
		String val = (String)changeSet.get("measureId");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getMeasureId();
		}
		return val;
	}

	public void setMeasureId(String val) {
		changeSet.put("measureId", val);
	}

	public Date getImplementationDate() {
		Date val = (Date)changeSet.get("implementationDate");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getImplementationDate();
		}
		return val;
	}

	public void setImplementationDate(Date val) {
		changeSet.put("implementationDate", val);
	}

	public String getImplementationNote() {
		String val = (String)changeSet.get("implementationNote");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getImplementationNote();
		}
		return val;
	}

	public void setImplementationNote(String val) {
		changeSet.put("implementationNote", val);
	}

	public String getImplementationProgress() {
		String val = (String)changeSet.get("implementationProgress");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getImplementationProgress();
		}
		return val;
	}

	public void setImplementationProgress(String val) {
		changeSet.put("implementationProgress", val);
	}

	public String getImplemented() {
		String val = (String)changeSet.get("implemented");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getImplemented();
		}
		return val;
	}

	public void setImplemented(String val) {
		changeSet.put("implemented", val);
	}

	public String getImplementedDesignation() {
		return getDesignationForPerson(getImplemented());
	}

	public Date getImplementedDate() {
		Date val = (Date)changeSet.get("implementedDate");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getImplementedDate();
		}
		return val;
	}

	/**
	 * The date is stored first so that calculateDuration sees the new value.
	 */
	public void setImplementedDate(Date val) {
		changeSet.put("implementedDate", val);

		// A duration is derived only when neither a pending nor a stored duration exists; once one
		// is set, later implemented dates leave it alone.
		if (getDuration() == null) {
			setDuration(calculateDuration());
		}
	}

	public String getImplementedRemark() {
		String val = (String)changeSet.get("implementedRemark");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getImplementedRemark();
		}
		return val;
	}

	public void setImplementedRemark(String val) {
		changeSet.put("implementedRemark", val);
	}

	public String getInfo1() {
		String val = (String)changeSet.get("info1");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getInfo1();
		}
		return val;
	}

	public void setInfo1(String val) {
		changeSet.put("info1", val);
	}

	public String getInfo2() {
		String val = (String)changeSet.get("info2");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getInfo2();
		}
		return val;
	}

	public void setInfo2(String val) {
		changeSet.put("info2", val);
	}

	public String getInfo3() {
		String val = (String)changeSet.get("info3");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getInfo3();
		}
		return val;
	}

	public void setInfo3(String val) {
		changeSet.put("info3", val);
	}

	public String getInfo4() {
		String val = (String)changeSet.get("info4");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getInfo4();
		}
		return val;
	}

	public void setInfo4(String val) {
		changeSet.put("info4", val);
	}

	public String getInfo5() {
		String val = (String)changeSet.get("info5");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getInfo5();
		}
		return val;
	}

	public void setInfo5(String val) {
		changeSet.put("info5", val);
	}

	public String getInfo6() {
		String val = (String)changeSet.get("info6");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getInfo6();
		}
		return val;
	}

	public void setInfo6(String val) {
		changeSet.put("info6", val);
	}

	/**
	 * The change-set key here is "partsId", not the property name, and save reads the same key.
	 */
	public String getIdPart() {
		String val = (String)changeSet.get("partsId");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getIdPart();
		}
		return val;
	}

	public void setIdPart(String val) {
		changeSet.put("partsId", val);
	}

	public String getPartsDesignation() {
		return getDesignationForPart(getIdPart());
	}

	public String getPdcaStatus() {
		String val = (String)changeSet.get("pdcaStatus");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getPdcaStatus();
		}
		return val;
	}

	public void setPdcaStatus(String val) {
		changeSet.put("pdcaStatus", val);
	}

	public ProblemResolutionMeasurePriority getPriority() {
		ProblemResolutionMeasurePriority val = (ProblemResolutionMeasurePriority)changeSet.get("priority");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getPriority();
		}
		return val;
	}

	public void setPriority(ProblemResolutionMeasurePriority val) {
		changeSet.put("priority", val);
	}

	public ProblemResolutionMeasurePurpose getPurpose() {
		ProblemResolutionMeasurePurpose val = (ProblemResolutionMeasurePurpose)changeSet.get("purpose");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getPurpose();
		}
		return val;
	}

	public void setPurpose(ProblemResolutionMeasurePurpose val) {
		changeSet.put("purpose", val);
	}

	public String getReasonStillOpenStatus() {
		String val = (String)changeSet.get("reasonStillOpenStatus");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getReasonStillOpenStatus();
		}
		return val;
	}

	public void setReasonStillOpenStatus(String val) {
		changeSet.put("reasonStillOpenStatus", val);
	}

	public String getResponsiblePerson() {
		String val = (String)changeSet.get("responsiblePerson");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getResponsiblePerson();
		}
		return val;
	}

	public void setResponsiblePerson(String val) {
		changeSet.put("responsiblePerson", val);
	}

	public String getResponsiblePersonDesignation() {
		return getDesignationForPerson(getResponsiblePerson());
	}

	public String getReviewedBy() {
		String val = (String)changeSet.get("reviewedBy");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getReviewedBy();
		}
		return val;
	}

	public void setReviewedBy(String val) {
		changeSet.put("reviewedBy", val);
	}

	public String getReviewedByDesignation() {
		return getDesignationForPerson(getReviewedBy());
	}

	public Date getReviewedOn() {
		Date val = (Date)changeSet.get("reviewedOn");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getReviewedOn();
		}
		return val;
	}

	public void setReviewedOn(Date val) {
		changeSet.put("reviewedOn", val);
	}

	public String getReviewedRemark() {
		String val = (String)changeSet.get("reviewedRemark");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getReviewedRemark();
		}
		return val;
	}

	public void setReviewedRemark(String val) {
		changeSet.put("reviewedRemark", val);
	}

	public ProblemResolutionMeasureSourceModule getSourceModule() {
		ProblemResolutionMeasureSourceModule val = (ProblemResolutionMeasureSourceModule)changeSet.get("sourceModule");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getSourceModule();
		}
		return val;
	}

	public void setSourceModule(ProblemResolutionMeasureSourceModule val) {
		changeSet.put("sourceModule", val);
	}

	public ProblemResolutionMeasureStatus getStatus() {
		ProblemResolutionMeasureStatus val = (ProblemResolutionMeasureStatus)changeSet.get("status");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getStatus();
		}
		return val;
	}

	public void setStatus(ProblemResolutionMeasureStatus val) {
		changeSet.put("status", val);
	}

	public String getSupplier() {
		String val = (String)changeSet.get("supplier");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getSupplier();
		}
		return val;
	}

	public void setSupplier(String val) {
		changeSet.put("supplier", val);
	}

	public String getSupplierDesignation() {
		return getDesignationForSupplier(getSupplier());
	}

	public String getToBeDecidedBy() {
		String val = (String)changeSet.get("toBeDecidedBy");
		if (!isValidString(val)) {
			val = getProblemResolutionMeasure().view().getToBeDecidedBy();
		}
		return val;
	}

	public void setToBeDecidedBy(String val) {
		changeSet.put("toBeDecidedBy", val);
	}

	public String getToBeDecidedByDesignation() {
		return getDesignationForPerson(getToBeDecidedBy());
	}

	public ProblemResolutionMeasureType getType() {
		ProblemResolutionMeasureType val = (ProblemResolutionMeasureType)changeSet.get("type");
		if (val == null) {
			val = getProblemResolutionMeasure().view().getType();
		}
		return val;
	}

	public void setType(ProblemResolutionMeasureType val) {
		changeSet.put("type", val);
	}

	/**
	 * Removes a successor only if the given key belongs to this measure's successor collection;
	 * any other key is ignored without error.
	 */
	public void removeFollowUpMeasure(ProblemResolutionMeasurePK followUpMeasure) {

		Collection<ProblemResolutionMeasure> successor = getProblemResolutionMeasure().getSuccessors();

		ProblemResolutionMeasure toBeRemoved = null;

		// The loop does not stop at a match; if several successors had equal keys, the last one
		// would be removed.
		for (ProblemResolutionMeasure current : successor) {

			if (current.getPrimaryKey().equals(followUpMeasure)) {
				toBeRemoved = current;

			}
		}

		// The remove message goes out before the entity is detached and deleted, while its key and
		// the parent's key can still be read.
		if (toBeRemoved != null) {
			publishRemoveMessage(toBeRemoved.getPrimaryKey(),
				"PRM",
				getProblemResolutionMeasure().getPrimaryKey());

			// Dropping it from the successor collection first keeps the parent's in-memory
			// relation free of the deleted entity.
			successor.remove(toBeRemoved);

			em.remove(toBeRemoved);
		}
	}

	/**
	 * Whitespace-only strings count as valid; only null and the empty string are rejected.
	 */
	private boolean isValidString(String what) {
		return what != null && what.length() > 0;
	}

	/**
	 * Returns the stored state only; pending change-set values are not merged into this view.
	 */
	public ProblemResolutionMeasureDTO load() {
		return getProblemResolutionMeasure().view();
	}

	/**
	 * Applies and announces all pending edits in one pass, then empties the change set.
	 */
	public void save() throws ReadOnlyException {

		// With nothing pending no edit happens and no message is published.
		if (changeSet.isEmpty()) {
			return;

		} else {

			// The snapshot must be taken before edit, since it supplies the old value for every
			// comparison below.
			ProblemResolutionMeasureDTO currentState = getProblemResolutionMeasure().view();
			// The entity receives the raw change set, including escalation ids and any null or
			// empty values; the id-to-entity resolution follows afterwards.
			getProblemResolutionMeasure().edit(this.changeSet);

			if (changeSet.containsKey("efficiency")) {
				sendValueChangedInformation(currentState.getEfficiency(), changeSet.get("efficiency"), 9);
			}

			// The plan id is turned into an entity here; changing the plan publishes no
			// value-changed message, unlike the level below.
			if (changeSet.containsKey("escalationPlan")) {
				Integer planId = (Integer)changeSet.get("escalationPlan");

				// A pending null clears the plan; a non-null id is passed to em.find, and its
				// result, found or not, is set on the entity.
				if (planId != null) {
					EscalationPlanPK primaryKey = new EscalationPlanPK(planId.intValue());
					EscalationPlan escalationPlan = em.find(EscalationPlan.class, primaryKey);
					getProblemResolutionMeasure().setEscalationPlan(escalationPlan);
				} else {
					getProblemResolutionMeasure().setEscalationPlan(null);
				}
			}

			if (changeSet.containsKey("escalationLevel")) {
				Integer levelId = (Integer)changeSet.get("escalationLevel");

				if (levelId != null) {
					EscalationLevelPK primaryKey = new EscalationLevelPK(levelId.intValue());
					EscalationLevel escalationLevel = em.find(EscalationLevel.class, primaryKey);
					getProblemResolutionMeasure().setEscalationLevel(escalationLevel);
				} else {
					getProblemResolutionMeasure().setEscalationLevel(null);
				}
				// Compares the snapshot's level with the raw new id, so a change from 3 to null
				// publishes a message with new value null.
				sendValueChangedInformation(currentState.getEscalationLevel(), levelId, 2);
			}

			if (changeSet.containsKey("implementationDate")) {
				sendValueChangedInformation(currentState.getImplementationDate(), changeSet.get("implementationDate"), 8);
			}

			if (changeSet.containsKey("implemented")) {
				sendValueChangedInformation(currentState.getImplemented(), changeSet.get("implemented"), 3);
			}

			// Each key maps to a fixed number passed as the field number; the message carries this
			// number, not the key name, to identify the field.
			if (changeSet.containsKey("implementedDate")) {
				sendValueChangedInformation(currentState.getImplementedDate(), changeSet.get("implementedDate"), 4);

				// Compares the snapshot's pdca status with the entity's status after edit, so a
				// status the entity derives from this change is announced. Because responsible
				// person and reviewed-on changes do the same, one save can publish this pdca
				// message up to three times.
				sendValueChangedInformation(currentState.getPdcaStatus(), getProblemResolutionMeasure().getPdcaStatus(), 6);
			}

			if (changeSet.containsKey("implementedRemark")) {
				sendValueChangedInformation(currentState.getImplementedRemark(), changeSet.get("implementedRemark"), 5);
			}

			if (changeSet.containsKey("responsiblePerson")) {
				sendValueChangedInformation(currentState.getResponsiblePerson(), changeSet.get("responsiblePerson"), 7);

				sendValueChangedInformation(currentState.getPdcaStatus(), getProblemResolutionMeasure().getPdcaStatus(), 6);
			}

			if (changeSet.containsKey("reviewedBy")) {
				sendValueChangedInformation(currentState.getReviewedBy(), changeSet.get("reviewedBy"), 10);
			}

			if (changeSet.containsKey("reviewedOn")) {
				sendValueChangedInformation(currentState.getReviewedOn(), changeSet.get("reviewedOn"), 11);

				sendValueChangedInformation(currentState.getPdcaStatus(), getProblemResolutionMeasure().getPdcaStatus(), 6);
			}

			if (changeSet.containsKey("reviewedRemark")) {
				sendValueChangedInformation(currentState.getReviewedRemark(), changeSet.get("reviewedRemark"), 12);
			}

			if (changeSet.containsKey("status")) {
				sendValueChangedInformation(currentState.getStatus(), changeSet.get("status"), 1);
			}

			if (changeSet.containsKey("subject")) {
				sendValueChangedInformation(currentState.getSubject(), changeSet.get("subject"), 13);
			}

			if (changeSet.containsKey("decisionNote")) {
				sendValueChangedInformation(currentState.getDecisionNote(), changeSet.get("decisionNote"), 14);
			}

			if (changeSet.containsKey("decidedBy")) {
				sendValueChangedInformation(currentState.getDecidedBy(), changeSet.get("decidedBy"), 15);
			}

			if (changeSet.containsKey("decidedOn")) {
				sendValueChangedInformation(currentState.getDecidedOn(), changeSet.get("decidedOn"), 16);
			}

			if (changeSet.containsKey("costCentre")) {
				sendValueChangedInformation(currentState.getCostCentre(), changeSet.get("costCentre"), 17);
			}

			if (changeSet.containsKey("creationDate")) {
				sendValueChangedInformation(currentState.getCreationDate(), changeSet.get("creationDate"), 18);
			}

			if (changeSet.containsKey("creatorId")) {
				sendValueChangedInformation(currentState.getCreatorId(), changeSet.get("creatorId"), 19);
			}

			if (changeSet.containsKey("customerId")) {
				// The numbers are not in key order (customer id uses 40, purpose 41), so each key
				// must keep its own number.
				sendValueChangedInformation(currentState.getCustomerId(), changeSet.get("customerId"), 40);
			}

			if (changeSet.containsKey("description")) {
				sendValueChangedInformation(currentState.getDescription(), changeSet.get("description"), 20);
			}

			if (changeSet.containsKey("duration")) {
				sendValueChangedInformation(currentState.getDuration(), changeSet.get("duration"), 21);
			}

			if (changeSet.containsKey("durationUnit")) {
				sendValueChangedInformation(currentState.getDurationUnit(), changeSet.get("durationUnit"), 22);
			}

			if (changeSet.containsKey("measureId")) {
				sendValueChangedInformation(currentState.getMeasureId(), changeSet.get("measureId"), 23);
			}

			if (changeSet.containsKey("implementationNote")) {
				sendValueChangedInformation(currentState.getImplementationNote(), changeSet.get("implementationNote"), 24);
			}

			if (changeSet.containsKey("implementationProgress")) {
				sendValueChangedInformation(currentState.getImplementationProgress(), changeSet.get("implementationProgress"), 25);
			}

			if (changeSet.containsKey("info1")) {
				sendValueChangedInformation(currentState.getInfo1(), changeSet.get("info1"), 26);
			}

			if (changeSet.containsKey("info2")) {
				sendValueChangedInformation(currentState.getInfo2(), changeSet.get("info2"), 27);
			}

			if (changeSet.containsKey("info3")) {
				sendValueChangedInformation(currentState.getInfo3(), changeSet.get("info3"), 28);
			}

			if (changeSet.containsKey("info4")) {
				sendValueChangedInformation(currentState.getInfo4(), changeSet.get("info4"), 29);
			}

			if (changeSet.containsKey("info5")) {
				sendValueChangedInformation(currentState.getInfo5(), changeSet.get("info5"), 30);
			}

			if (changeSet.containsKey("info6")) {
				sendValueChangedInformation(currentState.getInfo6(), changeSet.get("info6"), 31);
			}

			if (changeSet.containsKey("partsId")) {
				sendValueChangedInformation(currentState.getIdPart(), changeSet.get("partsId"), 32);
			}

			if (changeSet.containsKey("pdcaStatus")) {
				sendValueChangedInformation(currentState.getPdcaStatus(), changeSet.get("pdcaStatus"), 33);
			}

			if (changeSet.containsKey("priority")) {
				sendValueChangedInformation(currentState.getPriority(), changeSet.get("priority"), 34);
			}

			if (changeSet.containsKey("purpose")) {
				sendValueChangedInformation(currentState.getPurpose(), changeSet.get("purpose"), 41);
			}

			if (changeSet.containsKey("reasonStillOpenStatus")) {
				sendValueChangedInformation(currentState.getReasonStillOpenStatus(), changeSet.get("reasonStillOpenStatus"), 35);
			}

			if (changeSet.containsKey("sourceModule")) {
				sendValueChangedInformation(currentState.getSourceModule(), changeSet.get("sourceModule"), 36);
			}

			if (changeSet.containsKey("supplier")) {
				sendValueChangedInformation(currentState.getSupplier(), changeSet.get("supplier"), 37);
			}

			if (changeSet.containsKey("toBeDecidedBy")) {
				sendValueChangedInformation(currentState.getToBeDecidedBy(), changeSet.get("toBeDecidedBy"), 38);
			}

			if (changeSet.containsKey("type")) {
				sendValueChangedInformation(currentState.getType(), changeSet.get("type"), 39);
			}

			// Reached only when every step above completes; if any step throws, the pending
			// changes remain and a later save passes them again.
			changeSet.clear();

		}
	}

	/**
	 * Publishes only when notEquals reports a difference, so setting a field to its current value
	 * produces no message.
	 */
	private final void sendValueChangedInformation(Object oldValue, Object newValue, int fieldNumber) {
		if (notEquals(newValue, oldValue)) {
			publishValueChangedMessage(problemResolutionMeasurePK, "PRM", fieldNumber, oldValue, newValue);
		}
	}

	/**
	 * Signals a taken subject by throwing; returning normally means the named query found no
	 * measure for the given name.
	 */
	public void subjectAlreadyExists(String challenger) throws NameExistsException {
		Query query = em.createNamedQuery("ProblemResolutionMeasure.findByName");
		query.setParameter(1, challenger);
		List<ProblemResolutionMeasure> challengers = query.getResultList();

		if (!challengers.isEmpty()) {
			throw new NameExistsException();
		}
	}

	/**
	 * Three cases: no lock, in which case the caller takes it and a lock message is published; a
	 * lock held by the caller, which returns without a message; and a lock held by someone else,
	 * which throws ReadOnlyException.
	 */
	public void lock() throws ReadOnlyException {

		if (getLockingUser() != null) {

			if (!getLockingUser().equals(ctx.getCallerPrincipal().getName())) {
				throw new ReadOnlyException();
			} else {
				//All is fine. User has all rights to write
				return;
			}
		}
		// The message reports the locking user as read back from the entity after it has been set.
		getProblemResolutionMeasure().setLockingUser(ctx.getCallerPrincipal().getName());
		publishLockChangedMessage(problemResolutionMeasurePK, "PRM", getLockingUser());
	}

	/**
	 * No ownership check is made here; any caller releases the lock, and the message reports
	 * whatever locking user the entity shows afterwards.
	 */
	public void unlock() {
		getProblemResolutionMeasure().unlock();
		publishLockChangedMessage(problemResolutionMeasurePK, "PRM", getLockingUser());
	}

	public String getLockingUser() {
		return getProblemResolutionMeasure().getLockingUser();
	}

	/**
	 * Offers levels only for the plan returned by getEscalationPlan, which includes a pending
	 * selection not yet saved.
	 */
	public Collection<EscalationLevelDTO> getEscalationLevels() {

		List<EscalationLevelDTO> result = new LinkedList<EscalationLevelDTO>();

		Integer escalationPlan = getEscalationPlan();

		if (escalationPlan == null) {
			//only for a currently selected escalation plan escalation levels can be selected.
			return result;
		}

		EscalationPlanPK primaryKey = new EscalationPlanPK(escalationPlan.intValue());
		// The plan is looked up by id only when this method is called, so the levels always follow
		// the currently chosen plan.
		EscalationPlan escPlan = em.find(EscalationPlan.class, primaryKey);

		Collection<EscalationLevel> levels = escPlan.getEscalationLevels();

		for (EscalationLevel current : levels) {
			result.add(current.view());
		}

		return result;
	}

	/**
	 * Returns null for a null id or when the query finds no part; more than one match makes
	 * getSingleResult throw NonUniqueResultException, which is not caught.
	 */
	public final String getDesignationForPart(String id) {
		if (id == null) {
			return null;
		} else {
			try {
				Part part = (Part)em.createNamedQuery("Part.findByName").setParameter(1, id).getSingleResult();
				return part.getDesignation();
			} catch (NoResultException e) {
				return null;
			}
		}
	}

	/**
	 * Follows the same pattern as the part lookup: a null name or no match gives null, and only
	 * NoResultException is caught.
	 */
	private String getDesignationForPerson(String name) {
		if (name == null) {
			return null;
		} else {
			try {
				Person person = (Person)em.createNamedQuery("Person.findByName").setParameter(1, name).getSingleResult();
				return person.getDesignation();
			} catch (NoResultException e) {
				return null;
			}
		}
	}

	private String getDesignationForCostCentre(String name) {
		if (name == null) {
			return null;
		} else {
			try {
				CostCentre costcentre = (CostCentre)em.createNamedQuery("CostCentre.findByName").setParameter(1, name).getSingleResult();
				return costcentre.getDesignation();
			} catch (NoResultException e) {
				return null;
			}
		}
	}

	private String getDesignationForPotentialAction(String name) {
		if (name == null) {
			return null;
		} else {
			try {
				PotentialAction potentialAction = (PotentialAction)em.createNamedQuery("PotentialAction.findByName").setParameter(1, name).getSingleResult();
				return potentialAction.getDesignation();
			} catch (NoResultException e) {
				return null;
			}
		}
	}

	/**
	 * Customers are read as addresses, and their designation is the address's first name line from
	 * getName1.
	 */
	private String getDesignationForCustomer(String name) {
		if (name == null) {
			return null;
		} else {
			try {
				AddressLocal costcentre = (AddressLocal)em.createNamedQuery("Customer.findByName").setParameter(1, name).getSingleResult();
				return costcentre.getName1();
			} catch (NoResultException e) {
				return null;
			}
		}
	}

	/**
	 * Suppliers are also read as addresses through their own named query, and the designation
	 * again comes from getName1.
	 */
	private String getDesignationForSupplier(String name) {
		if (name == null) {
			return null;
		} else {
			try {
				AddressLocal costcentre = (AddressLocal)em.createNamedQuery("Supplier.findByName").setParameter(1, name).getSingleResult();
				return costcentre.getName1();
			} catch (NoResultException e) {
				return null;
			}
		}
	}

}
