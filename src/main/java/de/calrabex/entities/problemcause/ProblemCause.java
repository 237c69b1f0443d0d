/*
 * Defines a JPA entity for a cause of a problem, keyed by an embedded ProblemCausePK built from an
 * int id. Each cause points to its ProblemDetection through the detectionId join column, and it
 * lists its ProblemResolutionMeasure rows on the inverse side of that link. Persist and remove
 * callbacks hand off to the base class; the base class reaches the parent detection's key through
 * getParentPK. view turns the cause and its root resolution measures into a ProblemCauseDTO. edit
 * applies a partial update from a map, in which only keys that are present change fields.
 */
package de.calrabex.entities.problemcause;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.entities.problemdetection.ProblemDetection;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * <p>
 * The object model for entities that are used to track causes of problems.
 * </p>
 * 
 */
@Entity
@NamedQueries({
		// getMaxId returns the highest key id, which is null when the table is empty, as JPQL MAX
		// is on no rows.
		@NamedQuery(name = "ProblemCause.findByComplaintCauseId", query = "SELECT DISTINCT o FROM ProblemCause o WHERE o.complaintCauseId = ?1"),
		@NamedQuery(name = "ProblemCause.getMaxId", query = "SELECT MAX(o.pk.id) FROM ProblemCause o") })
public class ProblemCause extends AbstractCalrabex5EntityBean implements ProblemCauseLocal {

	@EmbeddedId
	private ProblemCausePK pk;
	public String note;
	public String description;
	// Unlike the public fields, this is reached only through getLockingUser and setLockingUser.
	private String lockingUser;

	// This side owns the link: the detectionId foreign key is written from this field.
	@ManyToOne
	@JoinColumn(name = "detectionId", referencedColumnName = "ID")
	public ProblemDetection problemDetection;

	public String createdBy;
	@Temporal(TemporalType.TIMESTAMP)
	public java.util.Date createdOn;
	public String failureId;
	public Integer complaintCauseId;

	// Inverse side: the link is stored by each measure's problemCause field, so adding to this
	// collection alone changes nothing in the database.
	@OneToMany(mappedBy = "problemCause")
	public Collection<ProblemResolutionMeasure> resolutionMeasures;

	// ------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------

	protected ProblemCause() {
		// Passes "PC" to the base constructor; every constructor below chains here.
		super("PC");
	}

	/**
	 * Dieser Konstruktor erzeugt eine neue ProblemCause.
	 * 
	 * @param id
	 *            id der Problem Cause.
	 */
	public ProblemCause(final int id, final String createdBy) {
		this();
		this.pk = new ProblemCausePK(id);
		// A new cause starts with an empty measure list, so view can iterate it before any measure
		// is added.
		this.resolutionMeasures = new LinkedList<>();
		this.createdBy = createdBy;
		this.createdOn = new java.util.Date();
		// The description defaults to the text form of the creation timestamp until edit or the
		// copy constructor replaces it.
		this.description = createdOn.toString();
	}

	/**
	 * Dieser Konstruktor erzeugt eine neue ProblemCause.
	 * 
	 * @param id
	 *            id der Problem Cause.
	 * @param problemDetection
	 *            ProblemDetection
	 */
	public ProblemCause(final int id, final String createdBy, final ProblemDetection problemDetection) {
		this(id, createdBy);
		this.problemDetection = problemDetection;
	}

	/**
	 * Dieser Konstruktor erzeugt eine neue ProblemCause.
	 * 
	 * @param id
	 *            id der Problem Cause.
	 * @param problemDetection
	 *            ProblemDetection
	 * @param dto
	 *            cause to clone
	 */
	public ProblemCause(final int id, final String createdBy, final ProblemDetection problemDetection, final ProblemCause dto) {
		// Copies from dto after the chained constructors run, so dto's createdBy and createdOn
		// replace the given user and the fresh timestamp. complaintCauseId, lockingUser and the
		// measures are not copied, and the new measure list stays empty.
		this(id, createdBy, problemDetection);
		this.note = dto.note;
		this.description = dto.description;
		this.createdBy = dto.createdBy;
		this.createdOn = dto.createdOn;
		this.failureId = dto.failureId;
	}

	/**
	 * Called by the EJB container upon creation of the entity.
	 */
	@PostPersist
	public void ejbPostCreate() {
		super.processPostCreate();
	}

	/**
	 * Called by the EJB container upon remove of the entity.
	 */
	@PreRemove
	public void preRemove() {
		super.processRemove();
	}

	@Override
	protected Object getParentPK() {
		// Requires problemDetection to be set; a cause without a detection has no parent key to
		// give.
		return this.problemDetection.getPrimaryKey();
	}

	@Override
	public String getLockingUser() {
		return lockingUser;
	}

	@Override
	public ProblemCauseDTO view() {
		ProblemCauseDTO dto = new ProblemCauseDTO();
		dto.setId(this.pk.getId());
		dto.setNote(this.note);
		dto.setDescription(this.description);
		dto.setCreatedBy(this.createdBy);
		dto.setCreatedOn(this.createdOn);
		dto.setFailureId(this.failureId);
		Collection dtos = new LinkedList<>();
		for (ProblemResolutionMeasure m : this.resolutionMeasures) {
			// Measures that have a predecessor are left out, so the DTO's list holds only measures
			// that start a chain.
			if (m.getPredecessor() == null) {
				dtos.add(m.view());
			}
		}
		dto.setResolutionMeasures(dtos);
		return dto;
	}

	@Override
	public void edit(final Map map) {
		// Each field changes only if its key is present; a present key mapped to null clears the
		// field. Values must have the cast types, or a ClassCastException is thrown.
		if (map.containsKey("note")) {
			this.note = (String) map.get("note");
		}
		if (map.containsKey("description")) {
			this.description = (String) map.get("description");
		}
		if (map.containsKey("createdBy")) {
			this.createdBy = (String) map.get("createdBy");
		}
		if (map.containsKey("createdOn")) {
			// Needs a non-null Date, since getTime is called on it; the value is stored as a new
			// Timestamp with the same milliseconds.
			this.createdOn = new java.sql.Timestamp(((java.util.Date) map.get("createdOn")).getTime());
		}
		if (map.containsKey("failureId")) {
			this.failureId = (String) map.get("failureId");
		}
		if (map.containsKey("complaintCauseId")) {
			this.complaintCauseId = (Integer) map.get("complaintCauseId");
		}
	}

	@Override
	public void setLockingUser(final String lockingUser) {
		this.lockingUser = lockingUser;
	}

	@Override
	public ProblemDetection getProblemDetection() {
		return problemDetection;
	}

	@Override
	public void setProblemDetection(ProblemDetection problemDetection) {
		this.problemDetection = problemDetection;
	}

	@Override
	public Object getPrimaryKey() {
		return this.pk;
	}

	public Collection<ProblemResolutionMeasure> getProblemResolutionMeasures() {
		return resolutionMeasures;
	}

}
