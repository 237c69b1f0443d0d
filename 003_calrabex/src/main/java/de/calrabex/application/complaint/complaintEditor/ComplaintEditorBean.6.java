package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.application.groupware.Groupware;
import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.entities.causegroup.CauseGroup;
import de.calrabex.entities.causegroup.CauseGroupPrimaryKey;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.failureclass.FailureClass;
import de.calrabex.entities.machine.Machine;
import de.calrabex.entities.machine.MachinePrimaryKey;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.entities.tool.Tool;
import de.calrabex.entities.tool.ToolPrimaryKey;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.discoveredmistakedocumentlink.DiscoveredMistakeDocumentLink;
import de.calrabex.persistency.discoveredmistakedocumentlink.DiscoveredMistakeDocumentLinkPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RolesAllowed({"Supervisor", "ComplaintAdmin", "ComplaintChampion", "ComplaintReader", "ComplaintClarificationChampion", "ComplaintMeasureChampion", "ComplaintCostChampion"})
@Stateful()
@RemoteHome(ComplaintEditorHome.class)
public class ComplaintEditorBean extends AbstractSessionBean implements ComplaintEditor {

    /**
     * Entitaetstyp eines DiscoveredMistakes in den veroeffentlichten Nachrichten
     */
    private static final String DISCOVERED_MISTAKE = "DM";
    @PersistenceContext
    private EntityManager em;

    @EJB
    private Groupware groupware;

    public void setDiscoveredMistakePictureURI(final DiscoveredMistakePK pDiscoveredMistakePK, final URI pPictureURI) throws OwnNoSuchObjectLocalException {

        // Ermittle Entitaet
        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        final URI alterWert = discoveredMistake.getPictureURI();

        // Only a real change is written and published, with the old and the new value. Setting the
        // same value again sends no message.
        if (notEquals(pPictureURI, alterWert)) {
            // Setze neuen Wert
            discoveredMistake.setPictureURI(pPictureURI);
            publishValueChangedMessage(discoveredMistake.getPrimaryKey(), DISCOVERED_MISTAKE, 417, alterWert, pPictureURI);
        }
    }

    public void setDiscoveredMistakeMultiplyRecurringFailure(final DiscoveredMistakePK pDiscoveredMistakePK, final Boolean pMultiplyRecurringFailure) throws OwnNoSuchObjectLocalException {

        // Ermittle Entitaet
        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        final Boolean alterWert = discoveredMistake.getMultiplyRecurringFailure();

        if (notEquals(pMultiplyRecurringFailure, alterWert)) {
            // Setze neuen Wert
            discoveredMistake.setMultiplyRecurringFailure(pMultiplyRecurringFailure);
            publishValueChangedMessage(discoveredMistake.getPrimaryKey(), DISCOVERED_MISTAKE, 418, alterWert, pMultiplyRecurringFailure);
        }
    }

    public String getDiscoveredMistakeLockingUser(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        return getDiscoveredMistake(pDiscoveredMistakePK).getLockingUser();
    }

    // -------------------------------------------------------------------------------------------
    // Jetzt die Methoden, mit denen die Ursachen eines DiscoveredMistakes bearbeitet werden.
    // -------------------------------------------------------------------------------------------
    @Override
    public CausePK addNewCause(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        CausePK result;

        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        // Erzeuge neue Ursache
        final Integer n = (Integer) em.createNamedQuery("Cause.getMaxId").getSingleResult();
        final Cause cause = new Cause(n == null ? 0 : n + 1, discoveredMistake);

        em.persist(cause);

        discoveredMistake.getCauses().add(cause);

        publishCreateMessage(cause.getPrimaryKey(), "CA", pDiscoveredMistakePK);

        result = cause.getPrimaryKey();

        return result;
    }

    public CausePK addCause(final DiscoveredMistakePK pDiscoveredMistakePK, final CausePK pCausePK) throws OwnNoSuchObjectLocalException {

        CausePK result;

        // The person is read before either entity is looked up, so this call runs even when one of
        // the primary keys is unknown and the method then fails with
        // OwnNoSuchObjectLocalException.
        final Person caller = getComplaint().getCreatedBy();
        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);
        final Cause cause = getCause(pCausePK);

        // Erzeuge neue Ursache
        final Integer n = (Integer) em.createNamedQuery("Cause.getMaxId").getSingleResult();

        // The new cause is built from an existing cause. The caller passed here is the complaint's
        // creator, taken from getComplaint().getCreatedBy(), not the authenticated caller name
        // used for locking.
        final Cause newCause = new Cause(em, caller, n == null ? 0 : n + 1, discoveredMistake, cause);

        em.persist(newCause);

        discoveredMistake.getCauses().add(newCause);

        publishCreateMessage(newCause.getPrimaryKey(), "CA", pDiscoveredMistakePK);

        result = newCause.getPrimaryKey();

        return result;
    }

    public void removeCause(final DiscoveredMistakePK pDiscoveredMistakePK, final CausePK pCausePK) throws OwnNoSuchObjectLocalException {

        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        final Cause cause = getCause(pCausePK);

        // Haengen noch Aufgaben an den Massnahmen der Ursache, werden diese geloescht.
        deleteSubordinateTasksAndAppointments(cause);

        // The remove message is published before the entity is detached and removed, so listeners
        // are notified while the cause still exists in this persistence context.
        publishRemoveMessage(pCausePK, "CA", pDiscoveredMistakePK);

        // The cause is taken out of the parent's collection before em.remove. Otherwise the
        // managed collection would keep a reference to a removed entity.
        discoveredMistake.getCauses().remove(cause);

        em.remove(cause);
    }

    /**
     * Entfernt die Aufgaben aller Massnahmen, die pCause zugeordnet sind
     */
    private final void deleteSubordinateTasksAndAppointments(final Cause pCause) {

        final Collection<SeizedMeasure> seizedMeasures = pCause.getSeizedMeasures();

        for (SeizedMeasure seizedMeasure : seizedMeasures) {

            if (seizedMeasure.getTask() != null) {
                groupware.deleteTask(seizedMeasure.getTask());
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // Jetzt die Methoden mit denen die DiscoveredMistakeDocumentLinks eines DiscoveredMistakes geaendert werden.
    // ---------------------------------------------------------------------------------------------------------
    /**
     * Legt einen neuen, noch leeren Document Link an. Entsprechend muss der Link noch befuellt werden.
     */
    public DiscoveredMistakeDocumentLinkPK addNewDiscoveredMistakeDocumentLink(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        DiscoveredMistakeDocumentLinkPK result;

        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        // Erzeuge neuen DiscoveredMistakeDocumentLink
        final Integer n = (Integer) em.createNamedQuery("DiscoveredMistakeDocumentLink.getMaxId").getSingleResult();
        final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = new DiscoveredMistakeDocumentLink(n == null ? 0 : n + 1, discoveredMistake);

        em.persist(discoveredMistakeDocumentLink);

        discoveredMistake.getDiscoveredMistakeDocumentLinks().add(discoveredMistakeDocumentLink);

        publishCreateMessage(discoveredMistakeDocumentLink.getPrimaryKey(), "DMDL", pDiscoveredMistakePK);
        result = discoveredMistakeDocumentLink.getPrimaryKey();
        return result;
    }

    public DiscoveredMistakeDocumentLinkPK addDiscoveredMistakeDocumentLink(final DiscoveredMistakePK pDiscoveredMistakePK, final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) throws OwnNoSuchObjectLocalException {

        DiscoveredMistakeDocumentLinkPK result;

        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        // Erzeuge neuen DiscoveredMistakeDocumentLink
        final Integer n = (Integer) em.createNamedQuery("DiscoveredMistakeDocumentLink.getMaxId").getSingleResult();
        // The new link is built from an existing link given by pDiscoveredMistakeDocumentLinkPK.
        // The new link gets a fresh id and belongs to pDiscoveredMistakePK, which need not be the
        // mistake of the source link.
        final DiscoveredMistakeDocumentLink newDiscoveredMistakeDocumentLink = new DiscoveredMistakeDocumentLink(n == null ? 0 : n + 1, discoveredMistake, discoveredMistakeDocumentLink);

        em.persist(newDiscoveredMistakeDocumentLink);

        discoveredMistake.getDiscoveredMistakeDocumentLinks().add(newDiscoveredMistakeDocumentLink);

        publishCreateMessage(newDiscoveredMistakeDocumentLink.getPrimaryKey(), "DMDL", pDiscoveredMistakePK);

        result = newDiscoveredMistakeDocumentLink.getPrimaryKey();

        return result;
    }

    public void removeDiscoveredMistakeDocumentLink(final DiscoveredMistakePK pDiscoveredMistakePK, final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK)
            throws
            OwnNoSuchObjectLocalException {
        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        // As with causes, the remove message goes out first, then the link is detached from its
        // mistake and then removed.
        publishRemoveMessage(pDiscoveredMistakeDocumentLinkPK, "DMDL", pDiscoveredMistakePK);

        discoveredMistake.getDiscoveredMistakeDocumentLinks().remove(discoveredMistakeDocumentLink);

        em.remove(discoveredMistakeDocumentLink);
    }


    public DiscoveredMistakeMainValues getDiscoveredMistakeMainValues(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        final DiscoveredMistake dm = getDiscoveredMistake(pDiscoveredMistakePK);

        // The clarification is dereferenced without a null check, so a mistake without a
        // clarification causes a NullPointerException here. Every other reference is mapped to
        // null when it is absent.
        return new DiscoveredMistakeMainValues(dm.getClarification().getPrimaryKey(),
                dm.getPotentialFailure() == null ? null : dm.getPotentialFailure().getId(),
                dm.getFailureClass() == null ? null : dm.getFailureClass().getId(),
                dm.getActualDefectivePart() == null ? null : dm.getActualDefectivePart().getName(),
                dm.getManufacturingMethod() == null ? null : dm.getManufacturingMethod().getText(),
                dm.getQuantity(),
                dm.getUnit(),
                dm.getShare(),
                dm.getInfo1(), dm.getInfo2(), dm.getInfo3(), dm.getInfo4(), dm.getInfo5(), dm.getInfo6(),
                dm.getNote(),
                dm.getPictureURI(),
                dm.getMultiplyRecurringFailure(),
                getDesignationForPotentialFailure(dm.getPotentialFailure() == null ? null : dm.getPotentialFailure().getId()),
                getDesignationForFailureClass(dm.getFailureClass() == null ? null : dm.getFailureClass().getId()),
                getDesignationForPart(dm.getActualDefectivePart() == null ? null : dm.getActualDefectivePart().getName()));
    }

    public Collection<DiscoveredMistakeDocumentLinkPK> getDiscoveredMistakeDocumentLinkPKs(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        final DiscoveredMistake dm = getDiscoveredMistake(pDiscoveredMistakePK);

        final Collection<DiscoveredMistakeDocumentLink> discoveredMistakeDocumentLinks = dm.getDiscoveredMistakeDocumentLinks();

        // An empty collection is answered with the shared immutable empty list. Callers must not
        // add to the result.
        if (discoveredMistakeDocumentLinks.size() == 0) {
            return Collections.emptyList();
        }

        // The result is a copy of the keys, so changes to it do not affect the entity's
        // collection.
        final Collection<DiscoveredMistakeDocumentLinkPK> result = new ArrayList<DiscoveredMistakeDocumentLinkPK>(discoveredMistakeDocumentLinks.size());

        for (DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink : discoveredMistakeDocumentLinks) {
            result.add(discoveredMistakeDocumentLink.getPrimaryKey());
        }
        return result;
    }


    public Collection<CausePK> getCausePKs(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        final DiscoveredMistake dm = getDiscoveredMistake(pDiscoveredMistakePK);

        final Collection<Cause> causes = dm.getCauses();

        // Same as for document links: the empty result is immutable, and a non-empty result is a
        // fresh ArrayList.
        if (causes.size() == 0) {
            return Collections.emptyList();
        }

        final Collection<CausePK> result = new ArrayList<CausePK>(causes.size());

        for (Cause cause : causes) {
            result.add(cause.getPrimaryKey());
        }
        return result;
    }

    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForPotentialFailure(final String pName) {

        if (pName == null) {
            return null;
        }

        // getSingleResult throws when no potential failure has this name, or when more than one
        // does. Only null is caught beforehand.
        return ((PotentialFailure) em.createNamedQuery("PotentialFailure.findByName").setParameter(1, pName).getSingleResult()).getDesignation();
    }

    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForCauseGroup(final String pName) {

        if (pName == null) {
            return null;
        }

        return ((CauseGroup) em.createNamedQuery("CauseGroup.findByName").setParameter(1, pName).getSingleResult()).getDesignation();
    }

    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForFailureClass(final String pName) {

        if (pName == null) {
            return null;
        }

        return ((FailureClass) em.createNamedQuery("FailureClass.findByName").setParameter(1, pName).getSingleResult()).getDesignation();
    }


    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForPart(final String pName) throws OwnNoSuchObjectLocalException {

        if (pName == null) {
            return null;
        }

        // Unlike the other designation lookups, this one goes through getPart, and a null part
        // also yields null.
        final Part part = getPart(pName);

        return part == null ? null : part.getDesignation();
    }

    public void unlockDiscoveredMistakeDocumentLink(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) {

        // A link that no longer exists is silently skipped, so unlocking twice or unlocking after
        // a delete does not fail.
        try {

            final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

            discoveredMistakeDocumentLink.unlock();

            // The published locking user is read back from the entity after unlock, not assumed to
            // be null.
            publishLockChangedMessage(discoveredMistakeDocumentLink.getPrimaryKey(), "DMDL", discoveredMistakeDocumentLink.getLockingUser());

        } catch (OwnNoSuchObjectLocalException e) {
            // Ignoriere Exception, falls die Entity nicht mehr gefunden wird.
        }
    }

    public void lockDiscoveredMistakeDocumentLink(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) {

        try {
            final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

            final String callerName = getCallerName();

            // The lock is set without checking whether another user already holds it, so a second
            // caller overwrites the lock.
            discoveredMistakeDocumentLink.setLockingUser(callerName);

            publishLockChangedMessage(discoveredMistakeDocumentLink.getPrimaryKey(), "DMDL", discoveredMistakeDocumentLink.getLockingUser());

        } catch (OwnNoSuchObjectLocalException e) {
            // Ignoriere Exception, falls die Entity nicht mehr gefunden wird.
        }
    }

    private final DiscoveredMistakeDocumentLink getDiscoveredMistakeDocumentLink(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) throws OwnNoSuchObjectLocalException {

        return find(DiscoveredMistakeDocumentLink.class, pDiscoveredMistakeDocumentLinkPK);
    }

    public DiscoveredMistakeDocumentLinkMainValues getDiscoveredMistakeDocumentLinkMainValues(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) throws OwnNoSuchObjectLocalException {
        final DiscoveredMistakeDocumentLink dof = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        return new DiscoveredMistakeDocumentLinkMainValues(dof.getDescription(),
                dof.getNote(),
                dof.getDocumentURI());
    }


    public void setDiscoveredMistakeDocumentLinkDescription(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK, final String pDescription) throws
            OwnNoSuchObjectLocalException {
        final DiscoveredMistakeDocumentLink dof = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        final String alterWert = dof.getDescription();

        if (notEquals(pDescription, alterWert)) {
            dof.setDescription(pDescription);

            publishValueChangedMessage(pDiscoveredMistakeDocumentLinkPK, "DMDL", 903, alterWert, pDescription);
        }
    }


    public void setDiscoveredMistakeDocumentLinkNote(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK, final String pNote) throws OwnNoSuchObjectLocalException {
        final DiscoveredMistakeDocumentLink dof = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        final String alterWert = dof.getNote();

        if (notEquals(pNote, alterWert)) {
            dof.setNote(pNote);

            publishValueChangedMessage(pDiscoveredMistakeDocumentLinkPK, "DMDL", 904, alterWert, pNote);
        }
    }

    public void setDiscoveredMistakeDocumentLinkURI(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK, final URI pDocumentURI) throws
            OwnNoSuchObjectLocalException {
        final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        final URI alterWert = discoveredMistakeDocumentLink.getDocumentURI();

        if (notEquals(pDocumentURI, alterWert)) {
            discoveredMistakeDocumentLink.setDocumentURI(pDocumentURI);

            publishValueChangedMessage(pDiscoveredMistakeDocumentLinkPK, "DMDL", 905, alterWert, pDocumentURI);
        }
    }

    public String getDiscoveredMistakeDocumentLinkLockingUser(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) throws OwnNoSuchObjectLocalException {

        return getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK).getLockingUser();
    }

    // --------------------------------------------------------------------------------------------------
    // Jetzt die Methoden, mit denen die Ursachen eines DiscoveredMistake geaendert werden.
    // --------------------------------------------------------------------------------------------------
    public void unlockCause(final CausePK pCausePK) {

        // A cause that no longer exists is ignored, so late unlocks after removeCause are
        // harmless.
        try {

            final Cause cause = getCause(pCausePK);

            cause.unlock();

            publishLockChangedMessage(pCausePK, "CA", cause.getLockingUser());

        } catch (OwnNoSuchObjectLocalException e) {
            // Ignoriere Exception, falls die Entity nicht mehr gefunden wird.
        }
    }

    public void lockCause(final CausePK pCausePK) {

        try {
            final Cause cause = getCause(pCausePK);

            final String callerName = getCallerName();

            // As with document links, any existing lock holder is overwritten by the caller.
            cause.setLockingUser(callerName);

            publishLockChangedMessage(cause.getPrimaryKey(), "CA", cause.getLockingUser());

        } catch (OwnNoSuchObjectLocalException e) {
            // Ignoriere Exception, falls die Entity nicht mehr gefunden wird.
        }
    }

    private final Cause getCause(final CausePK pCausePK) throws OwnNoSuchObjectLocalException {

        return find(Cause.class, pCausePK);
    }

    public CauseMainValues getCauseMainValues(final CausePK pCausePK) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        return new CauseMainValues(cause.getDiscoveredMistake() == null ? null : cause.getDiscoveredMistake().getPrimaryKey(),
                cause.getMachineId(),
                cause.getToolId(),
                cause.getCausingCostCentreId(),
                cause.getCauseGroupId(),
                cause.getInfo1(), cause.getInfo2(), cause.getInfo3(), cause.getInfo4(), cause.getInfo5(),
                cause.getInfo6(),
                cause.getCausingSupplierId(),
                cause.getCausingPersonId(),
                cause.getCausingDepartmentId(),
                cause.getNote(),
                cause.getCauseId(),
                cause.getShare(),
                getDesignationForPotentialFailure(cause.getCauseId()),
                getDesignationForCostCentre(cause.getCausingCostCentreId()),
                getDesignationForSupplier(cause.getCausingSupplierId()),
                getDesignationForCostCentre(cause.getCausingDepartmentId()),
                getDesignationForPerson(cause.getCausingPersonId()),
                getDesignationForCauseGroup(cause.getCauseGroupId()));
    }

    public Collection<SeizedMeasurePK> getSeizedMeasurePrimaryKeys(final CausePK pCausePK) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        final Collection<SeizedMeasure> seizedMeasures = cause.getSeizedMeasures();

        // The empty result is immutable. A non-empty result is a new list of keys.
        if (seizedMeasures.size() == 0) {
            return Collections.emptyList();
        }

        final Collection<SeizedMeasurePK> result = new ArrayList<SeizedMeasurePK>(seizedMeasures.size());

        for (SeizedMeasure seizedMeasure : seizedMeasures) {
            result.add(seizedMeasure.getPrimaryKey());
        }
        return result;
    }

    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForCostCentre(final String pName) {

        if (pName == null) {
            return null;
        }

        // A name that matches no cost centre, or more than one, makes getSingleResult throw.
        return ((CostCentre) em.createNamedQuery("CostCentre.findByName").setParameter(1, pName).getSingleResult()).getDesignation();
    }

    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForSupplier(final String pName) {

        if (pName == null) {
            return null;
        }

        return ((Supplier) em.createNamedQuery("Supplier.findByName").setParameter(1, pName).getSingleResult()).getDesignation();
    }

    private final Machine getMachine(final String pName) throws OwnNoSuchObjectLocalException {

        // A null id maps to a null machine, which clears the reference instead of causing a failed
        // lookup.
        return (pName == null ? null : find(Machine.class, new MachinePrimaryKey(pName)));

    }

    public void setCauseEngine(final CausePK pCausePK, final String pMachineId) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        final String alterWert = cause.getMachineId();

        // The comparison is made on ids, and nothing is published when the value is unchanged.
        // Numbers such as 803 identify the changed field in the value-changed message.
        if (notEquals(pMachineId, alterWert)) {

            // An unknown machine id makes getMachine throw before the cause is changed or a
            // message is sent.
            cause.setMachine(getMachine(pMachineId));

            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 803, alterWert, pMachineId);
        }
    }

    private final Tool getTool(final String pName) throws OwnNoSuchObjectLocalException {

        return (pName == null ? null : find(Tool.class, new ToolPrimaryKey(pName)));

    }

    public void setCauseTool(final CausePK pCausePK, final String pToolId) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        final String alterWert = cause.getToolId();

        if (notEquals(pToolId, alterWert)) {

            // A null tool id clears the tool, and an unknown id makes the lookup throw.
            cause.setTool(getTool(pToolId));

            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 804, alterWert, pToolId);
        }
    }

    public void setCauseCausingCostCentre(final CausePK pCausePK, final String pCausingCostCentreId) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        final String alterWert = cause.getCausingCostCentreId();

        if (notEquals(pCausingCostCentreId, alterWert)) {

            // getCostCentre is inherited. The message is published only after the new reference
            // has been set.
            cause.setCausingCostCentre(getCostCentre(pCausingCostCentreId));

            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 805, alterWert, pCausingCostCentreId);
        }
    }

    private final CauseGroup getCauseGroup(final String pName) throws OwnNoSuchObjectLocalException {

        return (pName == null ? null : find(CauseGroup.class, new CauseGroupPrimaryKey(pName)));

    }

    public void setCauseCauseGroupId(final CausePK pCausePK, final String pCauseGroupId) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        final String alterWert = cause.getCauseGroupId();

        if (notEquals(pCauseGroupId, alterWert)) {

            // A null id clears the group, and an unknown id makes the lookup throw before any
            // change is made.
            cause.setCauseGroup(getCauseGroup(pCauseGroupId));

            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 806, alterWert, pCauseGroupId);
        }
    }

    public void setCauseInfo1(final CausePK pCausePK, final String pInfo1) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        final String alterWert = cause.getInfo1();

        if (notEquals(pInfo1, alterWert)) {

            cause.setInfo1(pInfo1);

            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 807, alterWert, pInfo1);
        }
    }
}
