/*
 * Drives the closing of one complaint as a stateful session. create binds the complaint's key and
 * the injected complaint editor to it, then collects the keys of clarifications and measures still
 * open. A client reads those keys with the three getters and shows each item's description and
 * current reason, both read straight through the entity manager. Reasons for leaving an item open
 * are recorded through the editor. finish then stamps the closing data, sets the state to CLOSED
 * and unlocks the complaint through the same editor.
 */
package de.calrabex.application.complaint.complaintClosing;

import de.calrabex.application.complaint.complaintEditor.ComplaintEditor;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.messageObjects.ActionClosedException;
import de.calrabex.persistency.messageObjects.ClarificationClosedException;
import de.calrabex.persistency.messageObjects.ComplaintClosedException;
import de.calrabex.persistency.messageObjects.ReadOnlyException;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.CreateException;
import javax.ejb.EJB;
import javax.ejb.FinderException;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Remove;
import javax.ejb.RemoveException;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Implements the business logic for the ComplaintClosingWizard stateful session bean.
 *
 */
@RolesAllowed({ "User" })
@Stateful
@RemoteHome(ComplaintClosingWizardHome.class)
public class ComplaintClosingWizardBean {

    // Supplies the caller principal whose name finish records as the complaint's finisher.
    @Resource
    private SessionContext ctx;

    // Used only for reads here; every write in this bean goes through complaintEditor.
    @PersistenceContext
    private EntityManager em;

    // Editor session that create binds to this wizard's complaint. All setters and finish delegate
    // to it, so create has to run first.
    @EJB
    private ComplaintEditor complaintEditor;

    /**
     * Ends the wizard's session: the remove() of its EJB 2.1 remote view.
     */
    @Remove
    public void remove() {
    }

    // Keys of seized measures in state NEW, which create finds by walking each clarification, its
    // discovered mistakes and each mistake's causes.
    private final Collection<SeizedMeasurePK> openSeizedMeasurePKs = new ArrayList<SeizedMeasurePK>();

    // Keys of the complaint's immediate measures that were in state NEW when create ran.
    private final Collection<ImmediateMeasurePrimaryKey> openImmediateMeasurePrimaryKeys =
            new ArrayList<ImmediateMeasurePrimaryKey>();

    // Keys of clarifications whose state value was not 0, or whose state could not be read, when
    // create ran. All three lists are only appended to, never cleared or refreshed.
    private final Collection<ClarificationPK> openClarificationPKs = new ArrayList<ClarificationPK>();

    // Set once by create; getComplaint and finish use it to address the complaint.
    private ComplaintPK complaintPK;

    // Looks the complaint up on each call instead of caching the entity.
    private Complaint getComplaint() {
        return em.find(Complaint.class, this.complaintPK);
    }

    @Init
    public void create(final ComplaintPK complaintPK) {
        this.complaintPK = complaintPK;

        // Binds the editor to the same complaint before any delegated setter or finish can reach
        // it.
        this.complaintEditor.create(complaintPK);

        for(final Clarification clarification : this.getComplaint().getClarifications()) {
            Short stateValue;

            try {
                stateValue = (short) clarification.getState().getValue();
            }
            catch(final ComplaintLocal.State.UnknownStateException e) {
                /*
                 * An unknown state is treated as still open.
                 */
                stateValue = (short) 1;
            }

            // Any value other than 0 counts as open, including the fallback 1 for an unknown
            // state. For example, a state value of 2 adds the key and 0 skips it.
            if(stateValue.shortValue() != 0) {
                this.openClarificationPKs.add(clarification.getPrimaryKey());
            }

            for(final DiscoveredMistake mistake : clarification.getDiscoveredMistakes()) {
                // Causes come back untyped and are cast to Cause one by one.
                for(final Object cause : mistake.getCauses()) {
                    for(final SeizedMeasure seizedMeasure : ((Cause) cause).getSeizedMeasures()) {
                        // A seized measure is open only in state NEW, and this is checked whether
                        // or not its clarification itself counts as open.
                        if(seizedMeasure.getState() == AbstractMeasureLocal.State.NEW) {
                            this.openSeizedMeasurePKs.add(seizedMeasure.getPrimaryKey());
                        }
                    }
                }
            }
        }

        // Immediate measures hang directly off the complaint, not off clarifications.
        for(final ImmediateMeasure immediateMeasure : this.getComplaint().getImmediateMeasures()) {
            if(immediateMeasure.getState() == AbstractMeasureLocal.State.NEW) {
                this.openImmediateMeasurePrimaryKeys.add(immediateMeasure.getPrimaryKey());
            }
        }
    }

    // Returns the list that create filled, not a copy, so it is empty if create has not run.
    public Collection<SeizedMeasurePK> getOpenSeizedMeasures() {
        return this.openSeizedMeasurePKs;
    }

    public Collection<ImmediateMeasurePrimaryKey> getOpenImmediateMeasures() {
        return this.openImmediateMeasurePrimaryKeys;
    }

    public Collection<ClarificationPK> getOpenClarifications() {
        return this.openClarificationPKs;
    }

    // Delegates to the editor. The overloads differ only in the key type, which selects a seized
    // measure, an immediate measure or a clarification.
    public void setReasonForLeavingOpen(final SeizedMeasurePK seizedMeasurePK,
            final String reasonForLeavingOpen) throws NamingException, CreateException, RemoveException, ReadOnlyException,
            ComplaintClosedException, ActionClosedException, ClarificationClosedException, OwnNoSuchObjectLocalException {
        this.complaintEditor.setSeizedMeasureReasonForLeavingOpen(seizedMeasurePK, reasonForLeavingOpen);
    }

    public void setReasonForLeavingOpen(final ImmediateMeasurePrimaryKey immediateMeasurePK,
            final String reasonForLeavingOpen) throws NamingException, CreateException, RemoveException, ReadOnlyException,
            ComplaintClosedException, ActionClosedException, ClarificationClosedException, OwnNoSuchObjectLocalException {
        this.complaintEditor.setImmediateMeasureReasonForLeavingOpen(immediateMeasurePK, reasonForLeavingOpen);
    }

    // Unlike the two measure overloads, this one does not declare ActionClosedException.
    public void setReasonForLeavingOpen(final ClarificationPK clarificationPK, final String reasonForLeavingOpen)
            throws NamingException, CreateException, RemoveException, ReadOnlyException, ComplaintClosedException,
            ClarificationClosedException, OwnNoSuchObjectLocalException {
        this.complaintEditor.setClarificationReasonForLeavingOpen(clarificationPK, reasonForLeavingOpen);
    }

    // Reads the stored reason directly from the entity; an unknown key gives null rather than an
    // exception.
    public String getReasonForLeavingOpenByPK(final de.calrabex.persistency.seizedMeasure.SeizedMeasurePK seizedMeasurePK) {
        final SeizedMeasure seizedMeasure = em.find(SeizedMeasure.class, seizedMeasurePK);

        return seizedMeasure == null ? null : seizedMeasure.getReasonForLeavingOpen();
    }

    public String getReasonForLeavingOpenByPK(
            final de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey immediateMeasurePK) {
        final ImmediateMeasure immediateMeasure = em.find(ImmediateMeasure.class, immediateMeasurePK);

        return immediateMeasure == null ? null : immediateMeasure.getReasonForLeavingOpen();
    }

    public String getReasonForLeavingOpenByPK(
            final de.calrabex.persistency.clarification.ClarificationPK clarificationPK) {
        final Clarification clarification = em.find(Clarification.class, clarificationPK);

        return clarification == null ? null : clarification.getReasonForLeavingOpen();
    }

    // Measures are described by their measure id; a key with no entity yields null.
    public String getDescriptionForSeizedMeasure(
            final de.calrabex.persistency.seizedMeasure.SeizedMeasurePK seizedMeasurePK) {
        final SeizedMeasure seizedMeasure = em.find(SeizedMeasure.class, seizedMeasurePK);

        return seizedMeasure == null ? null : seizedMeasure.getMeasureId();
    }

    public String getDescriptionForImmediateMeasure(
            final de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey immediateMeasurePK) {
        final ImmediateMeasure immediateMeasure = em.find(ImmediateMeasure.class, immediateMeasurePK);

        return immediateMeasure == null ? null : immediateMeasure.getMeasureId();
    }

    // Clarifications, unlike measures, are described by their description text.
    public String getDescriptionForClarification(
            final de.calrabex.persistency.clarification.ClarificationPK clarificationPK) {
        final Clarification clarification = em.find(Clarification.class, clarificationPK);

        return clarification == null ? null : clarification.getDescription();
    }

    public void finish() throws NamingException, FinderException, RemoveException, CreateException, ReadOnlyException,
            ComplaintLocal.MissingReasonsForLeavingOpenException, OwnNoSuchObjectLocalException, NullNotAllowedException,
            ComplaintClosedException, ComplaintLocal.State.UnknownStateException {
        // An already stored finishing date is kept; only a missing one is stamped with the current
        // date and time.
        if(this.complaintEditor.getComplaintSystemFinishingDate() == null) {
            this.complaintEditor.setComplaintSystemFinishingDate(new Date());
        }

        // The editor computes total costs only when none are stored yet; a stored value is left as
        // it is.
        if(this.complaintEditor.getComplaintTotalCosts() == null) {
            this.complaintEditor.setComplaintTotalCosts(this.complaintEditor.calculateComplaintTotalCosts());
        }

        // The finisher is always overwritten with the caller's principal name.
        this.complaintEditor.setComplaintFinisherId(this.ctx.getCallerPrincipal().getName());

        try {
            // The state switches to CLOSED only after the date, costs and finisher have been
            // written.
            this.complaintEditor.setComplaintState(ComplaintLocal.State.CLOSED);
        }
        catch(final ComplaintLocal.State.UnknownStateException e) {
            /*
             * CLOSED is a known state; should the exception still occur,
             * it is reported as a ComplaintClosedException.
             */
            throw new ComplaintClosedException(e);
        }

        // Releases the editor's lock on the complaint as the last step. If any earlier call
        // throws, this line is not reached.
        this.complaintEditor.unlockComplaint(complaintPK);
    }
}
