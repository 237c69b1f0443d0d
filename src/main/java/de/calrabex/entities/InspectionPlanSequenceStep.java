package de.calrabex.entities;

import de.calrabex.entities.partfamily.PartFamilyCharacteristic;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@Entity
@Table(name = "t_plps")
public class InspectionPlanSequenceStep {

	/**
	 * Property names passed to the listeners. Each equals the name of the field it reports, so
	 * listeners registered for one property get only that property's changes.
	 */
	public static final String PROPERTY_PARENT = "parent";
	public static final String PROPERTY_ID = "id";
	public static final String PROPERTY_PARTFAMILYCHARACTERISTIC = "partFamilyCharacteristic";
	public static final String PROPERTY_PRUEFSCHRITT = "pruefschritt";
	public static final String PROPERTY_MERKGRUPP = "merkgrupp";
	public static final String PROPERTY_RANG = "rang";
	public static final String PROPERTY_PRUEFSCHRITTYP = "pruefschrittyp";
	public static final String PROPERTY_WIEDERHOLMESSUNGEN = "wiederholmessungen";
	public static final String PROPERTY_MESSUNG_BESTAETIGEN = "messung_bestaetigen";
	public static final String PROPERTY_ABLAUFBEDINGUNGEN = "ablaufbedingungen";
	public static final String PROPERTY_UNTERBRECHEN_ERLAUBT = "unterbrechen_erlaubt";
	public static final String PROPERTY_AUSGEBLENDET = "ausgeblendet";
	public static final String PROPERTY_BEZEICHNUNG = "bezeichnung";
	public static final String PROPERTY_ADRESSE = "adresse";
    
	/**
     * {@link PropertyChangeSupport} of this {@link InspectionPlanSequenceStep}.
     * For event handling via {@link java.beans.PropertyChangeEvent}.
     */
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public final void addPropertyChangeListener(
    		final PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public final void addPropertyChangeListener(final String propertyName,
    		final PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public final void removePropertyChangeListener(
    		final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(final String propertyName,
    		final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName,
        		listener);
    }
    
	/**
	 * Not written to XML. beforeUnmarshal creates it from the parent plan and afterUnmarshal
	 * completes it, so getId and setId throw NullPointerException on an instance that has no key
	 * yet.
	 */
	@XmlTransient
	@EmbeddedId
	private InspectionPlanSequenceStepPrimaryKey primaryKey;

	/**
	 * Read-only relation: ID_PRUEFPLAN and ID_TEILEFAMILIE are written through the embedded key.
	 * Changing parent therefore does not move the row to another plan.
	 */
	@XmlTransient
	@JoinColumns({
			@JoinColumn(name = "ID_PRUEFPLAN", referencedColumnName = "ID_PRUEFPLAN", updatable = false, insertable = false),
			@JoinColumn(name = "ID_TEILEFAMILIE", referencedColumnName = "ID_TEILEFAMILIE", updatable = false, insertable = false) })
	@ManyToOne
	private InspectionPlan parent;

	/**
	 * Read-only join on VID_QMERKMAL, which the key also holds. In XML it is written as an
	 * attribute through the adapter.
	 */
	@XmlAttribute
	@XmlJavaTypeAdapter(ExternalPartFamilyCharacteristicXmlAdapter.class)
	@JoinColumn(name = "VID_QMERKMAL", referencedColumnName = "VID_QMERKMAL", updatable = false, insertable = false)
	@ManyToOne
	private PartFamilyCharacteristic partFamilyCharacteristic;

	@XmlAttribute
	private String pruefschritt;

	@XmlAttribute
	private String merkgrupp;

	/**
	 * A primitive, so it is never null and defaults to 0 when the attribute is missing from XML.
	 */
	@XmlAttribute
	private short rang;

	@XmlAttribute
	private short pruefschrittyp;

	/**
	 * Wrapper types, so null means "not set" and is kept as it is on copy and in change events.
	 */
	@XmlAttribute
	private Short wiederholmessungen;

	@XmlAttribute
	private Boolean messung_bestaetigen;

	@XmlAttribute
	private String ablaufbedingungen;

	@XmlAttribute
	private Boolean unterbrechen_erlaubt;

	@XmlAttribute
	private Boolean ausgeblendet;

	@XmlAttribute
	private String bezeichnung;

	@XmlAttribute
	@Column(name = "ID_ADRESSE")
	private String adresse;

	/**
	 * Default constructor for internal use only.
	 */
	private InspectionPlanSequenceStep() {
	}

	/**
	 * Leaves primaryKey null. The caller has to assign a key before getId, setId or persisting.
	 */
	public InspectionPlanSequenceStep(final InspectionPlan parent) {
		this.parent = parent;
	}

	/**
	 * Copies every field of original into a new key under parent. The step id and characteristic
	 * id are taken from original's key, and the characteristic is shared, not copied. original
	 * must already have a key.
	 */
	public InspectionPlanSequenceStep(final InspectionPlan parent,
			final InspectionPlanSequenceStep original) {
		this.primaryKey = new InspectionPlanSequenceStepPrimaryKey(parent,
				original);
		this.parent = parent;
		this.partFamilyCharacteristic = original.partFamilyCharacteristic;
		this.pruefschritt = original.pruefschritt;
		this.merkgrupp = original.merkgrupp;
		this.rang = original.rang;
		this.pruefschrittyp = original.pruefschrittyp;
		this.wiederholmessungen = original.wiederholmessungen;
		this.messung_bestaetigen = original.messung_bestaetigen;
		this.ablaufbedingungen = original.ablaufbedingungen;
		this.unterbrechen_erlaubt = original.unterbrechen_erlaubt;
		this.ausgeblendet = original.ausgeblendet;
		this.bezeichnung = original.bezeichnung;
		this.adresse = original.adresse;
	}

	/**
	 * Copies the step within its own parent. A null parent there fails in the key constructor.
	 */
	public InspectionPlanSequenceStep(final InspectionPlanSequenceStep original) {
		this(original.parent, original);
	}

	public final InspectionPlanSequenceStepPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * @return the sequence of the inspection entry in an inspection plan
	 */
	@XmlAttribute
	public final String getId() {
		// Comes from the key; there is no separate id field.
		return primaryKey.getInspectionPlanSequenceStepId();
	}

	/**
	 * Fires no change event, unlike the other setters.
	 */
	protected final void setId(final String id) {
		primaryKey.setInspectionPlanSequenceStepId(id);
	}

	/**
	 * @return returns this inspection entry's parent, the inspection plan
	 */
	public final InspectionPlan getParent() {
		return parent;
	}

	/**
	 * @param parent
	 *            is the new value of the property parent
	 */
	public final void setParent(final InspectionPlan parent) {
		final InspectionPlan oldParent = this.parent;
		this.parent = parent;
		// PropertyChangeSupport fires no event when the old and new values are equal and non-null.
		propertyChangeSupport.firePropertyChange(PROPERTY_PARENT, oldParent, parent);
	}

	/**
	 * @return the characteristic identified by this inspection entry, if
	 *         there is any. Otherwise, {@code null} is returned
	 */
	public final PartFamilyCharacteristic getPartFamilyCharacteristic() {
		return partFamilyCharacteristic;
	}

	/**
	 * @param partFamilyCharacteristic
	 *            is the new value of the property partFamilyCharacteristic
	 */
	public final void setPartFamilyCharacteristic(
			final PartFamilyCharacteristic partFamilyCharacteristic) {
		final PartFamilyCharacteristic oldPartFamilyCharacteristic = this.partFamilyCharacteristic;
		this.partFamilyCharacteristic = partFamilyCharacteristic;
		// The key's VID_QMERKMAL is not updated here. Only afterUnmarshal syncs it.
		propertyChangeSupport.firePropertyChange(PROPERTY_PARTFAMILYCHARACTERISTIC,
				oldPartFamilyCharacteristic, partFamilyCharacteristic);
	}

	/**
	 * @return the name of this inspection entry
	 */
	public final String getPruefschritt() {
		return pruefschritt;
	}

	/**
	 * @param pruefschritt
	 *            is the new value of the property pruefschritt
	 */
	public final void setPruefschritt(final String pruefschritt) {
		final String oldPruefschritt = this.pruefschritt;
		this.pruefschritt = pruefschritt;
		propertyChangeSupport.firePropertyChange(PROPERTY_PRUEFSCHRITT, oldPruefschritt, pruefschritt);
	}

	/**
	 * @return the group name of this inspection entry if
	 *         there is any. Otherwise, {@code null} is returned
	 */
	public final String getMerkgrupp() {
		return merkgrupp;
	}

	/**
	 * @param merkgrupp
	 *            is the new value of the property merkgrupp
	 */
	public final void setMerkgrupp(final String merkgrupp) {
		final String oldMerkgrupp = this.merkgrupp;
		this.merkgrupp = merkgrupp;
		propertyChangeSupport.firePropertyChange(PROPERTY_MERKGRUPP, oldMerkgrupp, merkgrupp);
	}

	/**
	 * @return the rank of this inspection entry
	 */
	public final short getRang() {
		return rang;
	}

	/**
	 * @param rang
	 *            is the new value of the property rang
	 */
	public final void setRang(final short rang) {
		final short oldRang = this.rang;
		this.rang = rang;
		// Both shorts are boxed for the event, so setting the same value again fires nothing.
		propertyChangeSupport.firePropertyChange(PROPERTY_RANG, oldRang, rang);
	}

	/**
	 * @return this inspection entry's type
	 */
	public final short getPruefschrittyp() {
		return pruefschrittyp;
	}

	/**
	 * @param pruefschrittyp
	 *            is the new value of the property pruefschrittyp
	 */
	public final void setPruefschrittyp(final short pruefschrittyp) {
		final short oldPruefschrittyp = this.pruefschrittyp;
		this.pruefschrittyp = pruefschrittyp;
		propertyChangeSupport.firePropertyChange(PROPERTY_PRUEFSCHRITTYP, oldPruefschrittyp, pruefschrittyp);
	}

	/**
	 * @return the repeated measurements of this inspection entry
	 */
	public final Short getWiederholmessungen() {
		return wiederholmessungen;
	}

	/**
	 * @param wiederholmessungen
	 *            is the new value of the property
	 *            wiederholmessungen
	 */
	public final void setWiederholmessungen(final Short wiederholmessungen) {
		final Short oldWiederholmessungen = this.wiederholmessungen;
		this.wiederholmessungen = wiederholmessungen;
		propertyChangeSupport.firePropertyChange(PROPERTY_WIEDERHOLMESSUNGEN,
				oldWiederholmessungen, wiederholmessungen);
	}

	/**
	 * @return the value of the property
	 *         {@value #PROPERTY_MESSUNG_BESTAETIGEN}
	 */
	public final Boolean getMessung_bestaetigen() {
		return messung_bestaetigen;
	}

	/**
	 * @param messungBestaetigen
	 *            is the new value of the property
	 *            {@value #PROPERTY_MESSUNG_BESTAETIGEN}
	 */
	public final void setMessung_bestaetigen(final Boolean messungBestaetigen) {
		final Boolean oldMessung_bestaetigen = this.messung_bestaetigen;
		messung_bestaetigen = messungBestaetigen;
		propertyChangeSupport.firePropertyChange(PROPERTY_MESSUNG_BESTAETIGEN,
				oldMessung_bestaetigen, messung_bestaetigen);
	}

	/**
	 * @return the sequence conditions for testing this inspection entry
	 */
	public final String getAblaufbedingungen() {
		return ablaufbedingungen;
	}

	/**
	 * @param ablaufbedingungen
	 *            is the new value of the property ablaufbedingungen
	 */
	public final void setAblaufbedingungen(final String ablaufbedingungen) {
		final String oldAblaufUmgebungen = this.ablaufbedingungen;
		this.ablaufbedingungen = ablaufbedingungen;
		propertyChangeSupport.firePropertyChange(PROPERTY_ABLAUFBEDINGUNGEN,
				oldAblaufUmgebungen, ablaufbedingungen);
	}

	public final Boolean getUnterbrechen_erlaubt() {
		return unterbrechen_erlaubt;
	}

	/**
	 * @param unterbrechenErlaubt
	 *            is the new value of the property
	 *            unterbrechen_erlaubt
	 */
	public final void setUnterbrechen_erlaubt(
			final Boolean unterbrechenErlaubt) {
		final Boolean oldUnterbrechenErlaubt = this.unterbrechen_erlaubt;
		this.unterbrechen_erlaubt = unterbrechenErlaubt;
		propertyChangeSupport.firePropertyChange(PROPERTY_UNTERBRECHEN_ERLAUBT,
				oldUnterbrechenErlaubt, unterbrechenErlaubt);
	}

	/**
	 * @return the state of the flag ausgeblendet
	 */
	public final Boolean getAusgeblendet() {
		return ausgeblendet;
	}

	/**
	 * @param ausgeblendet
	 *            is the new value of the property ausgeblendet
	 */
	public final void setAusgeblendet(final Boolean ausgeblendet) {
		final Boolean oldAusgeblendet = this.ausgeblendet;
		this.ausgeblendet = ausgeblendet;
		propertyChangeSupport.firePropertyChange(PROPERTY_AUSGEBLENDET, oldAusgeblendet, ausgeblendet);
	}

	/**
	 * @return the description of this inspection entry
	 */
	public final String getBezeichnung() {
		return bezeichnung;
	}

	/**
	 * @param bezeichnung
	 *            is the new value of the property bezeichnung
	 */
	public final void setBezeichnung(final String bezeichnung) {
		final String oldBezeichnung = this.bezeichnung;
		this.bezeichnung = bezeichnung;
		propertyChangeSupport.firePropertyChange(PROPERTY_BEZEICHNUNG, oldBezeichnung, bezeichnung);
	}

	/**
	 * @return the reference to the address this inspection entry is
	 *         associated with
	 */
	public final String getAdresse() {
		return adresse;
	}

	/**
	 * @param adresse
	 *            is the new value of the property adresse
	 */
	public final void setAdresse(final String adresse) {
		final String oldAdresse = this.adresse;
		this.adresse = adresse;
		propertyChangeSupport.firePropertyChange(PROPERTY_ADRESSE, oldAdresse, adresse);
	}

	/**
	 * JAXB callback. It runs before the attributes are read and assumes the enclosing XML element
	 * is an InspectionPlan, else ClassCastException. The key gets the plan's part family and id,
	 * with no step id and characteristic id 0.
	 */
	public final void beforeUnmarshal(final Unmarshaller unmarshaller,
			final Object parent) {
		primaryKey = new InspectionPlanSequenceStepPrimaryKey(
				(InspectionPlan) parent);
	}

	/**
	 * Runs after the attributes are read, so the adapted characteristic is available to copy into
	 * the key. A step without a characteristic attribute throws NullPointerException here.
	 */
	public final void afterUnmarshal(final Unmarshaller unmarshaller,
			final Object parent) {
		this.parent = (InspectionPlan) parent;
		primaryKey.setPartFamilyCharacteristic(partFamilyCharacteristic);
	}
}
