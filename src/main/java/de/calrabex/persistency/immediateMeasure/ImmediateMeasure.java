/*
 * Persists an immediate measure of a complaint as the "IM" variant of the shared measure hierarchy
 * and renders it as user text, XML and e-mail notices. A new measure starts with an empty cost
 * list, while the clone constructor copies another measure's content and persists fresh copies of
 * its occurred costs under new ids. The constant hooks hand the inherited measure code the field
 * identifiers of this variant. The text methods fill MessageFormat patterns from
 * ImmediateMeasureResources with pairs of a 0/1 presence flag and a value, so a null value prints
 * as "unknown"; the pair order has to match the indices used in each pattern.
 */
package de.calrabex.persistency.immediateMeasure;

import de.calrabex.common.util.XMLResult;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.person.Person;
import de.calrabex.persistency.abstractMeasure.AbstractMeasure;
import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCost;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCost;
import de.calrabex.persistency.messageConstants.FieldnameConstants;
import de.calrabex.util.xml.XMLUtil;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.LinkedList;

import javax.persistence.CascadeType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This entity is used for defining an immediate measure which is needed during a complaint process.
 */
@Entity
@DiscriminatorValue(value = "IM")
@IdClass(ImmediateMeasurePrimaryKey.class)
@NamedQuery(name = "ImmediateMeasure.getMaxId", query = "SELECT MAX(o.id) FROM AbstractMeasure o")
public class ImmediateMeasure extends AbstractMeasure implements ImmediateMeasureLocal {

    /** The complaint of which this measure is a part. */
    @ManyToOne(cascade = { CascadeType.PERSIST })
    @JoinColumn(name = "complaintNumber", referencedColumnName = "NUMBER")
    private Complaint complaint;

    /**
     * Builds a new key object from the inherited id on each call instead of holding one; the
     * IdClass annotation makes id the key field.
     */
    @Override
    public ImmediateMeasurePrimaryKey getPrimaryKey() {
        return new ImmediateMeasurePrimaryKey(id);
    }

    // ------------------------------------------------------------------------------------
    // lifecycle
    protected ImmediateMeasure() {
        // Needed by JPA.
        super("IM");
    }

    /**
     * The {@link Person} <code>createdBy</code> will become the creator of the ImmediateMeasure.
     */
    public ImmediateMeasure(int id, Person createdBy, Complaint complaint) {
        // this() has to run first so the superclass receives the "IM" string; id, complaint and
        // creator are then stored as given, without checks.
        this();
        this.id = id;
        this.complaint = complaint;
        this.createdBy = createdBy;
        // An empty list lets the clone constructor add copies and lets toXML iterate without a
        // null check.
        occuredCosts = new LinkedList<>();
    }

    /**
     * Constructor used for the clone process. The params id, person and complaint are set. All other properties are
     * copied from another object, its occured costs are copied and persisted.
     * 
     * @param em
     *            The {@link EntityManager} used to persist the copied occured costs.
     * @param id
     *            Identifyer of the ImmediateMeasure.
     * @param person
     *            The {@link Person} which will become the creator of the ImmediateMeasure. This has nothing to do with
     *            who started the clone process.
     * @param complaint
     *            The {@link Complaint} the clone belongs to.
     * @param measure
     *            The {@link ImmediateMeasure} used as source for the copy process.
     */
    public ImmediateMeasure(EntityManager em, int id, Person person, Complaint complaint, ImmediateMeasure measure) {
        // The plain constructor runs first, so occuredCosts is already an empty list when the loop
        // below adds the copies.
        this(id, person, complaint);
        copyContent(measure);

        // copy the occured costs
        Integer ocMaxId = (Integer) IdAllocation.maxId(em.createNamedQuery("ImmediateMeasureOccuredCost.getMaxId"));
        // A null maximum means the query found no costs, so counting starts at 0 and the first
        // copy gets id 1; with a maximum of 7 and two source costs, the copies get ids 8 and 9.
        int costId = (ocMaxId == null) ? 0 : ocMaxId;
        // Every source cost must be an ImmediateMeasureOccuredCost, or the cast below throws a
        // ClassCastException. Ids count up from the maximum read once.
        for (AbstractOccuredCost imoc : measure.occuredCosts) {
            costId++;
            ImmediateMeasureOccuredCost imocCopy = new ImmediateMeasureOccuredCost(costId, this,
                    (ImmediateMeasureOccuredCost) imoc);
            // Each copy goes into this measure's list and is persisted right away through em,
            // whereas this constructor never persists the new measure itself.
            this.occuredCosts.add(imocCopy);
            em.persist(imocCopy);
        }
    }

    // ------------------------------------------------------------------------------------
    // remote interface methods implemented/overriden here
    @Override
    protected final void sendRemoveMessage() {
    }

    // ------------------------------------------------------------------------------------
    // local interface methods implemented/overriden here
    public Collection<AbstractOccuredCost> getImmediateMeasureOccuredCosts() {
        // Returns the field itself, so adding to or removing from the result changes this
        // measure's costs directly.
        return occuredCosts;
    }

    /**
     * Stores the reference as given; a null stored here makes the cost loop in toXML throw
     * NullPointerException.
     */
    public void setImmediateMeasureOccuredCosts(Collection<AbstractOccuredCost> measureCosts) {
        occuredCosts = measureCosts;
    }

    // ------------------------------------------------------------------------------------
    // delegate implementation of local and/or remote interface
    @Override
    public Collection<AbstractOccuredCost> getOccuredCosts() {
        // The generic accessor of the measure hierarchy delegates here, so both return the same
        // list.
        return getImmediateMeasureOccuredCosts();
    }

    @Override
    public Complaint getComplaint() {
        return complaint;
    }

    @Override
    public void setComplaint(Complaint complaint1) {
        // Only this side changes; as the ManyToOne side it owns the complaintNumber join column.
        this.complaint = complaint1;
    }

    @Override
    public Object getParent() {
        return getComplaint();
    }

    /**
     * The complaint is this measure's parent; the cast makes anything other than a Complaint or
     * null throw ClassCastException.
     */
    @Override
    public void setParent(Object parent) {
        setComplaint((Complaint) parent);
    }

    // ------------------------------------------------------------------------------------
    // inherited methods from abstract class

    @Override
    protected final int getUntilDateConstant() {
        // This hook and the ones after it only return fixed FieldnameConstants values, one per
        // measure field, giving the inherited measure code the identifiers of the
        // immediate-measure fields.
        return FieldnameConstants.IMMEDIATEMEASURE_UNTIL_DATE;
    }

    @Override
    protected final int getDurationConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_DURATION;
    }

    @Override
    protected final int getResponsiblePersonConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_RESPONSIBLE_PERSON;
    }

    @Override
    protected final int getEffectivenessConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_EFFECTIVENESS;
    }

    @Override
    protected final int getReasonForLeavingOpenConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_REASON_FOR_LEAVING_OPEN;
    }

    @Override
    protected final int getStateConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_STATE;
    }

    @Override
    protected final int getInfo1Constant() {
        return FieldnameConstants.IMMEDIATEMEASURE_INFO_1;
    }

    @Override
    protected final int getInfo2Constant() {
        return FieldnameConstants.IMMEDIATEMEASURE_INFO_2;
    }

    @Override
    protected final int getInfo3Constant() {
        return FieldnameConstants.IMMEDIATEMEASURE_INFO_3;
    }

    @Override
    protected final int getInfo4Constant() {
        return FieldnameConstants.IMMEDIATEMEASURE_INFO_4;
    }

    @Override
    protected final int getInfo5Constant() {
        return FieldnameConstants.IMMEDIATEMEASURE_INFO_5;
    }

    @Override
    protected final int getInfo6Constant() {
        return FieldnameConstants.IMMEDIATEMEASURE_INFO_6;
    }

    @Override
    protected final int getCreatedByConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_CREATED_BY;
    }

    @Override
    protected final int getCreationDateConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_CREATION_DATE;
    }

    @Override
    protected final int getVerifiedByConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_VERIFIED_BY;
    }

    @Override
    protected final int getVerificationDateConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_VERIFICATION_DATE;
    }

    @Override
    protected final int getVerificationNoteConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_VERIFICATION_NOTE;
    }

    @Override
    protected final int getFinishedByConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_FINISHED_BY;
    }

    @Override
    protected final int getFinishingDateConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_FINISHING_DATE;
    }

    @Override
    protected final int getNoteConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_NOTE;
    }

    @Override
    protected final int getMeasureIdConstant() {
        return FieldnameConstants.IMMEDIATEMEASURE_MEASURE_ID;
    }

    public final boolean isComplaintClosed() {
        // Casts the parent directly, so with no complaint set this throws NullPointerException
        // instead of returning a value.
        return ((Complaint) getParent()).isComplaintClosed();
    }

    @Override
    protected final String getUserDescription() {
        String textPattern = ImmediateMeasureResourceConstants.getResourceBundle().getString(
                ImmediateMeasureResourceConstants.USER_DESCRIPTION_TEXTFORMAT);
        // The complaint and its subject both have to be non-null, since both are dereferenced
        // below without checks.
        Complaint complaint1 = (Complaint) getParent();

        Integer valueNull = new Integer(0);
        Integer value = new Integer(1);
        Collection fillup = new LinkedList();

        // Each value goes in as a pair, flag 1 if present or 0 if null, followed by the value; the
        // name fills indices 0 and 1, the headword 2 and 3, the measure id 4 and 5 and the note 6
        // and 7, as the pattern expects.
        if (complaint1.getName() == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(complaint1.getName());

        if (complaint1.getComplaintSubject().getHeadword() == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(complaint1.getComplaintSubject().getHeadword());

        if (getMeasureId() == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(getMeasureId());

        if (getNote() == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(getNote());

        // Example: name R-12, headword null, measure id M1 and note null give Complaint: "R-12",
        // "unknown" - immeadiate measure: "M1", "unknown", where the double quotes are literal
        // pattern text.
        return MessageFormat.format(textPattern, fillup.toArray());
    }

    @Override
    protected final Person getAccomplisher() {
        // Uses the complaint field directly, so the accomplisher is the complaint's creator, not
        // this measure's; a null complaint throws NullPointerException.
        return complaint.getCreatedBy();
    }

    @Override
    public final XMLResult toXML(Document doc, int depth) {
        XMLResult result = super.toXML(doc, depth);
        Element measureElem = result.addElement("ImmediateMeasure");
        // The id attribute receives the whole key object rather than the bare int, so its text is
        // whatever XMLUtil makes of that key.
        XMLUtil.setAttribute(measureElem, "id", getPrimaryKey());
        XMLUtil.setAttribute(measureElem, "duration", getDuration());
        XMLUtil.setAttribute(measureElem, "responsiblePersonId", getResponsiblePersonId());
        XMLUtil.setAttribute(measureElem, "untilDate", getUntilDate());
        XMLUtil.setAttribute(measureElem, "effectiveness", getEffectiveness());
        XMLUtil.setAttribute(measureElem, "reasonForLeavingOpen", getReasonForLeavingOpen());
        XMLUtil.setAttribute(measureElem, "state", getState());
        XMLUtil.setAttribute(measureElem, "info1", getInfo1());
        XMLUtil.setAttribute(measureElem, "info2", getInfo2());
        XMLUtil.setAttribute(measureElem, "info3", getInfo3());
        XMLUtil.setAttribute(measureElem, "info4", getInfo4());
        XMLUtil.setAttribute(measureElem, "info5", getInfo5());
        XMLUtil.setAttribute(measureElem, "info6", getInfo6());
        XMLUtil.setAttribute(measureElem, "createdById", getCreatedById());
        XMLUtil.setAttribute(measureElem, "creationDate", getCreationDate());
        // finishedById and finishingDate are filled from the closedBy getters.
        XMLUtil.setAttribute(measureElem, "finishedById", getClosedById());
        XMLUtil.setAttribute(measureElem, "finishingDate", getClosingDate());
        XMLUtil.setAttribute(measureElem, "note", getNote());
        XMLUtil.setAttribute(measureElem, "measureId", getMeasureId());
        XMLUtil.setAttribute(measureElem, "verifiedById", getVerifiedById());
        XMLUtil.setAttribute(measureElem, "verificationDate", getVerificationDate());
        XMLUtil.setAttribute(measureElem, "verificationNote", getVerificationNote());
        // put dependent objects to result
        if (depth > 0) {
            // Only with depth above 0 are the responsible person, creator, closer, linked measure
            // and verifier added, each rendered one level shallower and merged as references; a
            // null result is skipped.
            Person responsiblePerson = getResponsiblePerson();
            XMLResult tmpRes = getPersonXML(doc, depth - 1, responsiblePerson);
            if (tmpRes != null) {
                result.mergeAsRefs(tmpRes);
            }
            responsiblePerson = getCreator();
            tmpRes = getPersonXML(doc, depth - 1, responsiblePerson);
            if (tmpRes != null) {
                result.mergeAsRefs(tmpRes);
            }
            responsiblePerson = getClosedBy();
            tmpRes = getPersonXML(doc, depth - 1, responsiblePerson);
            if (tmpRes != null) {
                result.mergeAsRefs(tmpRes);
            }
            tmpRes = getMeasureXML(doc, depth - 1, getMeasure());
            if (tmpRes != null) {
                result.mergeAsRefs(tmpRes);
            }
            responsiblePerson = getVerifiedBy();
            tmpRes = getPersonXML(doc, depth - 1, responsiblePerson);
            if (tmpRes != null) {
                result.mergeAsRefs(tmpRes);
            }
        }
        // Occurred costs lie outside the depth check and keep the same depth, so they are merged
        // as children even at depth 0.
        for (AbstractOccuredCost occuredCost : occuredCosts) {
            result.mergeAsChildren(occuredCost.toXML(doc, depth));
        }
        return result;
    }

    // Methods concerned with mail process
    public final String getMailHeaderForChangedData() {

        String text = ImmediateMeasureResourceConstants.getResourceBundle().getString(
                ImmediateMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER);

        return createMailHeader(text);
    }

    public final String getMailTextForChangedData(String changedBySurname) {

        String textPattern = ImmediateMeasureResourceConstants.getResourceBundle().getString(
                ImmediateMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT);

        Collection fillup;
        Integer valueNull = new Integer(0);
        Integer value = new Integer(1);
        // The complaint's default list comes first; the pattern reads the changer at 18 and 19,
        // the measure id at 20 and 21 and the note at 22 and 23, so that list must hold exactly 18
        // entries and accept further adds.
        fillup = getComplaint().createDefaultComplaintMailParameterList();
        // A null surname sets flag 0, so the mail shows "unknown" for the user.
        if (changedBySurname == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(changedBySurname);
        if (getMeasureId() == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(getMeasureId());

        if (getNote() == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(getNote());

        return MessageFormat.format(textPattern, fillup.toArray());
    }

    public final String getMailHeaderForResponsiblePersonChanged() {

        String text = ImmediateMeasureResourceConstants.getResourceBundle().getString(
                ImmediateMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER);

        return createMailHeader(text);
    }

    public final String getMailTextForResponsiblePersonChanged(String changedBySurname) {

        // Same argument layout as getMailTextForChangedData; only the pattern differs, reporting a
        // changed responsible person.
        String textPattern = ImmediateMeasureResourceConstants.getResourceBundle().getString(
                ImmediateMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT);

        Collection fillup;
        Integer valueNull = new Integer(0);
        Integer value = new Integer(1);
        fillup = getComplaint().createDefaultComplaintMailParameterList();
        if (changedBySurname == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(changedBySurname);
        if (getMeasureId() == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(getMeasureId());

        if (getNote() == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(getNote());

        return MessageFormat.format(textPattern, fillup.toArray());
    }

    public final String getMailHeaderForDeadlineTimeout() {

        String text = ImmediateMeasureResourceConstants.getResourceBundle().getString(
                ImmediateMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILHEADER);

        return createMailHeader(text);
    }

    public final String getMailTextForDeadlineTimeout() {

        String textPattern = ImmediateMeasureResourceConstants.getResourceBundle().getString(
                ImmediateMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILCONTENT);

        Collection fillup;
        Integer valueNull = new Integer(0);
        Integer value = new Integer(1);
        // No changer is added here, so the measure id falls at 18 and 19 and the note at 20 and
        // 21, which the overdue pattern prints before the complaint details at 0 to 17.
        fillup = getComplaint().createDefaultComplaintMailParameterList();
        if (getMeasureId() == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(getMeasureId());

        if (getNote() == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(getNote());

        return MessageFormat.format(textPattern, fillup.toArray());
    }

    /**
     * Shared by all three header methods; only the complaint name pair goes in, at indices 0 and
     * 1, so header patterns can refer to nothing else.
     */
    private final String createMailHeader(String textPattern) {

        Integer valueNull = new Integer(0);
        Integer value = new Integer(1);

        Collection fillup = new LinkedList();

        if (getComplaint().getName() == null)
            fillup.add(valueNull);
        else
            fillup.add(value);
        fillup.add(getComplaint().getName());

        return MessageFormat.format(textPattern, fillup.toArray());
    }
}
