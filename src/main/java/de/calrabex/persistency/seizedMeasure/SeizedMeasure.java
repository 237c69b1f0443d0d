/*
 * Persists a measure attached to a Cause, together with its occurred costs, and renders it as a
 * user description, notification mail texts and XML. A measure is either created fresh or copied
 * from another measure. In a copy, each source cost is cloned into a new OccuredCost with a newly
 * allocated id and persisted through the given EntityManager. Duration type and term are stored as
 * plain shorts and wrapped in their types on each read. The text methods walk cause, discovered
 * mistake, clarification and complaint, then feed flag/value pairs into MessageFormat templates,
 * so the order in which parameters are added must match the template indices.
 */
package de.calrabex.persistency.seizedMeasure;

import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.util.XMLResult;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.person.Person;
import de.calrabex.persistency.abstractMeasure.AbstractMeasure;
import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCost;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasureResourceConstants;
import de.calrabex.persistency.messageConstants.FieldnameConstants;
import de.calrabex.persistency.occuredCost.OccuredCost;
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

@Entity
@NamedQuery(name = "SeizedMeasure.getMaxId", query = "SELECT MAX(o.id) FROM AbstractMeasure o")
@DiscriminatorValue("SM")
@IdClass(SeizedMeasurePK.class)
public class SeizedMeasure extends AbstractMeasure implements SeizedMeasureLocal {

    /**
     * Raw value of a DurationType, converted back through DurationType.getInstance when read.
     */
    private short durationType;

    /**
     * Nullable wrapper, so that an absent term can be stored; null means no term is set.
     */
    private Short term;

    /**
     * With cascade PERSIST, persisting this measure also persists a Cause that is not yet managed.
     */
    @ManyToOne(cascade = CascadeType.PERSIST)
    @JoinColumn(name = "causeId", referencedColumnName = "ID")
    private Cause cause;

    /**
     * Passes "SM", the same value as the discriminator annotation, to the superclass.
     */
    protected SeizedMeasure() {
        super("SM");
    }

    public SeizedMeasure(int measureId, Person creationUser, Cause cause) {
        this();
        // The cost list must exist before the copy constructor adds to it and before toXML
        // iterates it.
        occuredCosts = new LinkedList<AbstractOccuredCost>();
        this.id = measureId;
        this.cause = cause;
        createdBy = creationUser;
    }

    /**
     * sourceMeasure must not be null, and each of its costs must be an OccuredCost, because of the
     * cast in the loop.
     */
    public SeizedMeasure(EntityManager em, int measureId, Person creationUser, Cause cause, SeizedMeasure sourceMeasure) {
        this(measureId, creationUser, cause);
        copyContent(sourceMeasure);
        this.term = sourceMeasure.term;
        this.durationType = sourceMeasure.durationType;
        // New cost ids continue from the current maximum. With a maximum of 41 and two source
        // costs, the clones get 42 and 43. With no cost rows, the query returns null and they get
        // 1 and 2.
        Integer maxCostId = (Integer) IdAllocation.maxId(em.createNamedQuery("OccuredCost.getMaxId"));
        int occuredCostId = (maxCostId == null) ? 0 : maxCostId.intValue();
        for (AbstractOccuredCost srcOCost : sourceMeasure.occuredCosts) {
            occuredCostId++;
            OccuredCost newOC = new OccuredCost(occuredCostId, this, (OccuredCost) srcOCost);
            occuredCosts.add(newOC);
            // Each clone is persisted here explicitly.
            em.persist(newOC);
        }
    }

    public SeizedMeasurePK getPrimaryKey() {
        return new SeizedMeasurePK(id);
    }

    public Collection<AbstractOccuredCost> getOccuredCosts() {
        return occuredCosts;
    }

    @Override
    protected final void setAdditionalValues(AbstractMeasure sourceMeasure) {
        // A null source resets the values to PREVENTIVE with no term. Otherwise both are copied,
        // and the term gets its own Short instance.
        if (sourceMeasure == null) {
            this.durationType = DurationType.PREVENTIVE.getValue();
            this.term = null;
        } else {
            // If the source's stored duration value is unknown, getDurationType returns null and
            // this dereference throws.
            this.durationType = ((SeizedMeasure) sourceMeasure).getDurationType().getValue();

            TermType t = ((SeizedMeasure) sourceMeasure).getTerm();
            this.term = (t == null) ? null : new Short(t.getValue());
        }
    }

    @Override
    protected final void sendRemoveMessage() {
    }

    public DurationType getDurationType() {
        DurationType durType = null;

        try {
            durType = DurationType.getInstance(durationType);
        } catch (DurationType.UnknownDurationTypeException e) {
            // an unknown stored value yields null
        }

        return durType;
    }

    public void setDurationType(DurationType durationType) throws NullNotAllowedException {
        // Rejects a null type through the inherited checkNull before the raw value is stored.
        checkNull(durationType);
        this.durationType = durationType.getValue();
    }

    protected final int getDurationTypeConstant() {
        return FieldnameConstants.SEIZEDMEASURE_DURATIONTYPE;
    }

    public TermType getTerm() {
        // Builds a new TermType on each call, so changing the returned object does not change the
        // stored short.
        return (term == null) ? null : new TermType(term.shortValue());
    }

    public void setTerm(final TermType term) {
        this.term = (term == null) ? null : new Short(term.getValue());
    }

    protected final int getTermConstant() {
        return FieldnameConstants.SEIZEDMEASURE_TERM;
    }

    public Cause getCause() {
        return cause;
    }

    public void setCause(Cause cause) {
        this.cause = cause;
    }

    public Object getParent() {
        return getCause();
    }

    public void setParent(final Object cause) {
        // Any argument that is not a Cause throws ClassCastException.
        setCause((Cause) cause);
    }

    /**
     * The get...Constant overrides from here on each hand the superclass this entity's
     * SEIZEDMEASURE_ identifier from FieldnameConstants. A new field needs a matching constant
     * here.
     */
    @Override
    protected final int getUntilDateConstant() {
        return FieldnameConstants.SEIZEDMEASURE_UNTIL_DATE;
    }

    @Override
    protected final int getDurationConstant() {
        return FieldnameConstants.SEIZEDMEASURE_DURATION;
    }

    @Override
    protected final int getResponsiblePersonConstant() {
        return FieldnameConstants.SEIZEDMEASURE_RESPONSIBLE_PERSON;
    }

    @Override
    protected final int getEffectivenessConstant() {
        return FieldnameConstants.SEIZEDMEASURE_EFFECTIVENESS;
    }

    @Override
    protected final int getReasonForLeavingOpenConstant() {
        return FieldnameConstants.SEIZEDMEASURE_REASON_FOR_LEAVING_OPEN;
    }

    @Override
    protected final int getStateConstant() {
        return FieldnameConstants.SEIZEDMEASURE_STATE;
    }

    @Override
    protected final int getInfo1Constant() {
        return FieldnameConstants.SEIZEDMEASURE_INFO_1;
    }

    @Override
    protected final int getInfo2Constant() {
        return FieldnameConstants.SEIZEDMEASURE_INFO_2;
    }

    @Override
    protected final int getInfo3Constant() {
        return FieldnameConstants.SEIZEDMEASURE_INFO_3;
    }

    @Override
    protected final int getInfo4Constant() {
        return FieldnameConstants.SEIZEDMEASURE_INFO_4;
    }

    @Override
    protected final int getInfo5Constant() {
        return FieldnameConstants.SEIZEDMEASURE_INFO_5;
    }

    @Override
    protected final int getInfo6Constant() {
        return FieldnameConstants.SEIZEDMEASURE_INFO_6;
    }

    @Override
    protected final int getCreatedByConstant() {
        return FieldnameConstants.SEIZEDMEASURE_CREATED_BY;
    }

    @Override
    protected final int getCreationDateConstant() {
        return FieldnameConstants.SEIZEDMEASURE_CREATION_DATE;
    }

    @Override
    protected final int getVerifiedByConstant() {
        return FieldnameConstants.SEIZEDMEASURE_VERIFIED_BY;
    }

    @Override
    protected final int getVerificationDateConstant() {
        return FieldnameConstants.SEIZEDMEASURE_VERIFICATION_DATE;
    }

    @Override
    protected final int getVerificationNoteConstant() {
        return FieldnameConstants.SEIZEDMEASURE_VERIFICATION_NOTE;
    }

    @Override
    protected final int getFinishedByConstant() {
        return FieldnameConstants.SEIZEDMEASURE_FINISHED_BY;
    }

    @Override
    protected final int getFinishingDateConstant() {
        return FieldnameConstants.SEIZEDMEASURE_FINISHING_DATE;
    }

    @Override
    protected final int getNoteConstant() {
        return FieldnameConstants.SEIZEDMEASURE_NOTE;
    }

    @Override
    protected final int getMeasureIdConstant() {
        return FieldnameConstants.SEIZEDMEASURE_MEASURE_ID;
    }

    @Override
    protected final String getUserDescription() {
        // Parameters must be added in the order of USER_DESCRIPTION_TEXTFORMAT: complaint name at
        // 0–1, headword at 2–3, measure id at 4–5 and note at 6–7. Each value comes after a 1/0
        // flag that picks the value or "unknown".
        String descTemplate = SeizedMeasureResourceConstants.getResourceBundle().getString(
		SeizedMeasureResourceConstants.USER_DESCRIPTION_TEXTFORMAT);
        // Assumes the parent is a Cause whose mistake, clarification and complaint are all set.
        Complaint compl = ((Cause) getParent()).getDiscoveredMistake().getClarification().getComplaint();
        final Integer SET = new Integer(1);
        final Integer NOT_SET = new Integer(0);
        Collection<Object> params = new LinkedList<Object>();

        // Complaint stuff
        params.add((compl.getName() == null) ? NOT_SET : SET);
        params.add(compl.getName());
        params.add((compl.getComplaintSubject().getHeadword() == null) ? NOT_SET : SET);
        params.add(compl.getComplaintSubject().getHeadword());

        // measure stuff
        params.add((getMeasureId() == null) ? NOT_SET : SET);
        params.add(getMeasureId());
        params.add((getNote() == null) ? NOT_SET : SET);
        params.add(getNote());

        // A name of A1 gives a flag of 1 and renders as "A1" in double quotes, because double
        // quotes are literal in MessageFormat. A null name gives a flag of 0 and renders as
        // "unknown".
        return MessageFormat.format(descTemplate, params.toArray());
    }

    @Override
    protected final Person getAccomplisher() {
        // The person comes from the clarification of the cause's discovered mistake, so the whole
        // chain must be set.
        return this.cause.getDiscoveredMistake().getClarification().getAccomplisher();
    }

    @Override
    public final XMLResult toXML(Document doc, int level) {

	// The superclass result is extended, so its elements and references stay in the returned
	// result.
	XMLResult res = super.toXML(doc, level);

        Element element = res.addElement("SeizedMeasure");
	XMLUtil.setAttribute(element, "id", this.id);
	XMLUtil.setAttribute(element, "responsiblePersonId", getResponsiblePersonId());
	XMLUtil.setAttribute(element, "untilDate", this.getUntilDate());
	XMLUtil.setAttribute(element, "effectiveness", getEffectiveness());
	XMLUtil.setAttribute(element, "reasonForLeavingOpen", getReasonForLeavingOpen());
	XMLUtil.setAttribute(element, "state", getState());
	XMLUtil.setAttribute(element, "info1", getInfo1());
	XMLUtil.setAttribute(element, "info2", getInfo2());
	XMLUtil.setAttribute(element, "info3", getInfo3());
	XMLUtil.setAttribute(element, "info4", getInfo4());
	XMLUtil.setAttribute(element, "info5", getInfo5());
	XMLUtil.setAttribute(element, "info6", getInfo6());
	XMLUtil.setAttribute(element, "createdById", getCreatedById());
	XMLUtil.setAttribute(element, "creationDate", getCreationDate());
	XMLUtil.setAttribute(element, "finishedById", getClosedById());
	XMLUtil.setAttribute(element, "finishingDate", getClosingDate());
	XMLUtil.setAttribute(element, "note", getNote());
	XMLUtil.setAttribute(element, "measureId", getMeasureId());
	XMLUtil.setAttribute(element, "durationType", getDurationType());
	XMLUtil.setAttribute(element, "verifiedById", getVerifiedById());
	XMLUtil.setAttribute(element, "verificationDate", getVerificationDate());
	XMLUtil.setAttribute(element, "verificationNote", getVerificationNote());
	XMLUtil.setAttribute(element, "term", getTerm());

        // Referenced persons and the parent measure are merged as references one level shallower.
        // At level 0 no references are added, and null results are skipped.
        if (level > 0) {
            int subLevel = level - 1;
	    XMLResult personRes = getPersonXML(doc, subLevel, getResponsiblePerson());
            if (personRes != null) {
		res.mergeAsRefs(personRes);
	    }
	    personRes = getPersonXML(doc, subLevel, getCreator());
	    if (personRes != null) {
		res.mergeAsRefs(personRes);
	    }
	    personRes = getPersonXML(doc, subLevel, getClosedBy());
	    if (personRes != null) {
		res.mergeAsRefs(personRes);
	    }
	    XMLResult measureRes = getMeasureXML(doc, subLevel, getMeasure());
	    if (measureRes != null) {
		res.mergeAsRefs(measureRes);
	    }
	    personRes = getPersonXML(doc, subLevel, getVerifiedBy());
	    if (personRes != null) {
		res.mergeAsRefs(personRes);
            }
        }

        // Occurred costs are always merged as children, at the same level rather than level - 1,
        // so they appear even at level 0.
        for (AbstractOccuredCost occCost : occuredCosts) {
            res.mergeAsChildren(occCost.toXML(doc, level));
        }
	return res;
    }

    @Override
    public final String toString() {
        return String.format("%s(pk=%s)", super.toString(), getPrimaryKey());
    }

    public final String getMailHeaderForChangedData() {
        // Looked up in this class's bundle with a key from ImmediateMeasureResourceConstants. The
        // result depends on that key matching an entry in SeizedMeasureResources.
        String headerTemplate = SeizedMeasureResourceConstants.getResourceBundle().getString(
		ImmediateMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER);

        return createMailHeader(headerTemplate);
    }

    public final String getMailTextForChangedData(String userString) {
        String contentTemplate = SeizedMeasureResourceConstants.getResourceBundle().getString(
		ImmediateMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT);
        final Integer SET = new Integer(1);
        final Integer NOT_SET = new Integer(0);
        Complaint compl = this.getCause().getDiscoveredMistake().getClarification().getComplaint();

        // The data-changed template expects the complaint list to fill indices 0–17. The user is
        // then at 18–19, the measure id at 20–21 and the note at 22–23.
        Collection<Object> params = compl.createDefaultComplaintMailParameterList();
        params.add((userString == null) ? NOT_SET : SET);
        params.add(userString);

        // measure stuff
        params.add((getMeasureId() == null) ? NOT_SET : SET);
        params.add(getMeasureId());
        params.add((getNote() == null) ? NOT_SET : SET);
        params.add(getNote());

        return MessageFormat.format(contentTemplate, params.toArray());
    }

    public final String getMailHeaderForResponsiblePersonChanged() {
        String headerTemplate = SeizedMeasureResourceConstants.getResourceBundle().getString(
                SeizedMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER);
        return createMailHeader(headerTemplate);
    }

    public final String getMailTextForResponsiblePersonChanged(String responsiblePerson) {
	String contentTemplate = SeizedMeasureResourceConstants.getResourceBundle().getString(
		SeizedMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT);
	final Integer SET = new Integer(1);
	final Integer NOT_SET = new Integer(0);
	Complaint compl = this.getCause().getDiscoveredMistake().getClarification().getComplaint();

	// Same layout as the data-changed text, with the new responsible person at 18–19.
	Collection<Object> params = compl.createDefaultComplaintMailParameterList();
	params.add((responsiblePerson == null) ? NOT_SET : SET);
	params.add(responsiblePerson);

	// measure stuff
	params.add((getMeasureId() == null) ? NOT_SET : SET);
	params.add(getMeasureId());
	params.add((getNote() == null) ? NOT_SET : SET);
	params.add(getNote());

	return MessageFormat.format(contentTemplate, params.toArray());
    }

    public final String getMailHeaderForDeadlineTimeout() {
	String headerTemplate = SeizedMeasureResourceConstants.getResourceBundle().getString(
		SeizedMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILHEADER);
	return createMailHeader(headerTemplate);
    }

    public final String getMailTextForDeadlineTimeout() {
	String contentTemplate = SeizedMeasureResourceConstants.getResourceBundle().getString(
		SeizedMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILCONTENT);
	final Integer SET = new Integer(1);
	final Integer NOT_SET = new Integer(0);
	Complaint compl = this.getCause().getDiscoveredMistake().getClarification().getComplaint();

	// Without a user pair, the measure id lands at 18–19 and the note at 20–21, which matches the
	// indices the deadline template uses.
	Collection<Object> params = compl.createDefaultComplaintMailParameterList();

	// measure stuff
	params.add((getMeasureId() == null) ? NOT_SET : SET);
	params.add(getMeasureId());
	params.add((getNote() == null) ? NOT_SET : SET);
	params.add(getNote());

	return MessageFormat.format(contentTemplate, params.toArray());
    }

    /**
     * All header templates use only the complaint name at 0–1, so only that pair is supplied.
     */
    private final String createMailHeader(String headerTemplate) {
        final Integer SET = new Integer(1);
        final Integer NOT_SET = new Integer(0);
        Complaint compl = this.getCause().getDiscoveredMistake().getClarification().getComplaint();

        Collection<Object> params = new LinkedList<Object>();
        // complaint stuff
        params.add((compl.getName() == null) ? NOT_SET : SET);
        params.add(compl.getName());

        return MessageFormat.format(headerTemplate, params.toArray());
    }

}
