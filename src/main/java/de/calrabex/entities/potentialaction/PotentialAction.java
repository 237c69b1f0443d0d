/*
 * Defines a JPA entity for potential actions, stored in table t_mn and keyed by an embedded
 * PotentialActionPrimaryKey that wraps a single string id. getId and getName both read that id, so
 * the key doubles as the name the findByName query matches on. The other columns are plain values
 * with getters and setters. toXML adds one PotentialAction element to the result of the base
 * class, turning the numeric type code and the period unit into text labels.
 */
package de.calrabex.entities.potentialaction;

import de.calrabex.common.AbstractCalrabex4EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.util.xml.XMLUtil;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The object model for entities that are used to track potential actions.
 *
 */
@Cacheable(false)
@Entity
@Table(name = "t_mn")
@NamedQueries({
	// listBindings builds a key object from each id, so callers get identifiers without loading
	// full entities. In ejbSelectFiltered a null parameter switches off its own condition: passing
	// null for both returns every row, and passing only the second filters on designation alone.
	@NamedQuery(name = "PotentialAction.listBindings", query = "SELECT DISTINCT NEW de.calrabex.entities.potentialaction.PotentialActionPrimaryKey(o.pk.id) FROM PotentialAction o"),
	@NamedQuery(name = "PotentialAction.findAll", query = "SELECT DISTINCT o FROM PotentialAction o"),
	@NamedQuery(name = "PotentialAction.findByName", query = "SELECT DISTINCT o FROM PotentialAction o WHERE o.pk.id = ?1"),
	@NamedQuery(name = "PotentialAction.ejbSelectFiltered", query = "SELECT DISTINCT o FROM PotentialAction o WHERE (?1 IS NULL OR o.pk.id LIKE ?1) AND (?2 IS NULL OR o.designation LIKE ?2)")
})
public class PotentialAction extends AbstractCalrabex4EntityBean implements PotentialActionLocal {

	// Only the id constructors set this key; getId, getName and toXML dereference it, so it must
	// be set, by a constructor or by the persistence provider, before they are called.
	@EmbeddedId
	private PotentialActionPrimaryKey pk;
	@Column(name = "bezeichnung")
	private String designation;
	// toXML turns codes 1, 2 and 3 into IMMEDIATE, MEDIUM-TERM and LONG-TERM; any other non-null
	// value is written as UNKNOWN.
	@Column(name = "typ")
	private Integer type; // kurz,mittel,lang
	@Column(name = "todo")
	private String description;
	@Column(name = "id_dokument")
	private String documentId;
	@Column(name = "id_ergreifbar_von")
	private String grantedGroupId;
	@Column(name = "id_verantwortlich")
	private String responsibleGroupId;
	@Column(name = "id_umzusetzen_von")
	private String realizingGroupId;
	// Unit for realizationPeriod; toXML maps 1 to 4 to HOURS, DAYS, WEEKS and MONTHS, and any
	// other value to no unit label.
	@Column(name = "einheit_des_zeitraumes")
	private Integer realizationPeriodUnit;
	// Number of units; toXML combines it with realizationPeriodUnit into one attribute.
	@Column(name = "umsetzungszeitraum")
	private Integer realizationPeriod;
	@Column(name = "notiz")
	private String note;
	@Column(name = "id_benutzer")
	private String user;

	// ------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------

	/**
	 * Constructs an empty object instance. Object-Serialisation
	 */
	protected PotentialAction() {
	}

	/**
	 * Constructs a new POJO with the specified Id.
	 *
	 * @param id
	 *            The Id
	 */
	public PotentialAction(final String id) {
		this.pk = new PotentialActionPrimaryKey(id);
	}

	// Delegates to the single-argument constructor first so the key exists before designation is
	// set.
	public PotentialAction(final String id, final String designation) {
		this(id);
		this.designation = designation;
	}

	// ------------------------------------------------------------------------
	// Getter- und Setter-Methoden
	// ------------------------------------------------------------------------

	@Override
	public PotentialActionPrimaryKey getPrimaryKey() {
		return this.pk;
	}

	@Override
	public String getId() {
		return this.pk.getId();
	}

	// Returns the key id, the same value as getId.
	@Override
	public String getName() {
		return this.pk.getId();
	}

	@Override
	public String getDesignation() {
		return this.designation;
	}

	public void setDesignation(final String designation) {
		this.designation = designation;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(final Integer type) {
		this.type = type;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getDocumentId() {
		return this.documentId;
	}

	public void setDocumentId(final String documentId) {
		this.documentId = documentId;
	}

	public String getGrantedGroupId() {
		return this.grantedGroupId;
	}

	public void setGrantedGroupId(final String grantedGroupId) {
		this.grantedGroupId = grantedGroupId;
	}

	public String getResponsibleGroupId() {
		return this.responsibleGroupId;
	}

	public void setResponsibleGroupId(final String responsibleGroupId) {
		this.responsibleGroupId = responsibleGroupId;
	}

	public String getRealizingGroupId() {
		return this.realizingGroupId;
	}

	public void setRealizingGroupId(final String realizingGroupId) {
		this.realizingGroupId = realizingGroupId;
	}

	public Integer getRealizationPeriodUnit() {
		return this.realizationPeriodUnit;
	}

	public void setRealizationPeriodUnit(final Integer realizationPeriodUnit) {
		this.realizationPeriodUnit = realizationPeriodUnit;
	}

	public Integer getRealizationPeriod() {
		return this.realizationPeriod;
	}

	public void setRealizationPeriod(final Integer realizationPeriod) {
		this.realizationPeriod = realizationPeriod;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(final String note) {
		this.note = note;
	}

	public void setUser(final String user) {
		this.user = user;
	}

	public String getUser() {
		return this.user;
	}

	@Override
	public final XMLResult toXML(final Document d, final int detailLevel) {
		// The base class result is built first, and the new element is added to it rather than
		// replacing it.
		XMLResult result = super.toXML(d, detailLevel);

		// Element
		Element e = result.addElement("PotentialAction");
		XMLUtil.setAttribute(e, "id", this.pk.getId());
		XMLUtil.setAttribute(e, "designation", this.designation);
		String typeStr;
		if (this.getType() == null) {
			typeStr = null;
		} else {
			// Switching on the Integer unboxes it, so the null check above must come before this
			// switch.
			switch (this.getType()) {
			case 1:
				typeStr = "IMMEDIATE";
				break;
			case 2:
				typeStr = "MEDIUM-TERM";
				break;
			case 3:
				typeStr = "LONG-TERM";
				break;
			// An unrecognised type is still written, as UNKNOWN; an unrecognised period unit
			// further down gives null instead.
			default:
				typeStr = "UNKNOWN";
				break;
			}
		}
		XMLUtil.setAttribute(e, "type", typeStr);
		XMLUtil.setAttribute(e, "description", this.description);
		XMLUtil.setAttribute(e, "documentId", this.documentId);
		XMLUtil.setAttribute(e, "grantedGroupId", this.grantedGroupId);
		XMLUtil.setAttribute(e, "responsibleGroupId", this.responsibleGroupId);
		XMLUtil.setAttribute(e, "realizingGroupId", this.realizingGroupId);
		String periodType;
		if (this.getRealizationPeriodUnit() == null) {
			periodType = null;
		} else {
			switch (this.getRealizationPeriodUnit()) {
			case 1:
				periodType = "HOURS";
				break;
			case 2:
				periodType = "DAYS";
				break;
			case 3:
				periodType = "WEEKS";
				break;
			case 4:
				periodType = "MONTHS";
				break;
			default:
				periodType = null;
				break;
			}
		}
		// Concatenation renders a null Integer or null label as "null": period 3 with unit 2 gives
		// "3 DAYS", period 5 with unit 9 gives "5 null", and a missing period with a missing or
		// unknown unit gives "null null".
		String str = this.getRealizationPeriod() + " " + periodType;
		// Only the exact "null null" case is replaced by a null attribute value; mixed cases such
		// as "null HOURS" are written as they are.
		XMLUtil.setAttribute(e, "realizationPeriod", str.equals("null null") ? null : str);
		XMLUtil.setAttribute(e, "note", this.note);
		return result;
	}

	// ------------------------------------------------------------------------
	// Object-Methoden
	// ------------------------------------------------------------------------

	/**
	 * @return String-Repräsentation der potential action
	 */
	@Override
	public final String toString() {
		// Shows the base class text followed by the key, which prints as "null" when the key is
		// not set.
		return String.format("%s(pk=%s)", super.toString(), this.pk);
	}

}
