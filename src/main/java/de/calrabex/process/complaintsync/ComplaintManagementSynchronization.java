/*
 * Mirrors complaint-handling records into problem-prevention records as they are inserted or
 * changed. Insert and update messages are routed by the type of their entity key: discovered
 * mistakes feed problem detections, causes feed problem causes, and seized measures feed problem
 * resolution measures. Each mirror record stores the source id (complaintDiscoveredMistakeId,
 * complaintCauseId, complaintMeasureId), and later lookups find it by that id. Parents must exist
 * before children: a problem cause is created only if its mistake's detection is found, and a
 * resolution measure only if its cause's problem cause is found. New ids are taken as the current
 * maximum plus one, and subjects are made unique through IdGenerator with a database name check.
 */
package de.calrabex.process.complaintsync;

import de.calrabex.common.NameExistsException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.common.util.idgen.IdGenerator;
import de.calrabex.common.util.idgen.IdValidator;
import de.calrabex.entities.problemcause.ProblemCause;
import de.calrabex.entities.problemdetection.ProblemDetection;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureLocal;
import de.calrabex.kernel.AbstractProcessBean;
import de.calrabex.persistency.abstractMeasure.AbstractMeasure;
import de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.messageConstants.FieldnameConstants;
import de.calrabex.persistency.messageObjects.AddMessageObject;
import de.calrabex.persistency.messageObjects.ReadOnlyException;
import de.calrabex.persistency.messageObjects.ValueChangedMessageObject;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.MessageDriven;
import javax.ejb.MessageDrivenContext;
import javax.jms.ObjectMessage;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Diese Komponente ist zust√§ndig um Problemvermeidungslenkung Daten mit Reklamationsbearbeitung zu synchronisieren.
 */
@RunAs("User")
@MessageDriven(mappedName = "CALRABEX_TOPIC", activationConfig = {
    @ActivationConfigProperty(propertyName = "messageSelector", propertyValue = "JMSType='CALRABEX' AND CALRABEXClass IN('DM','CA','IM','SM')")
})
public class ComplaintManagementSynchronization extends AbstractProcessBean {

    // Container-injected persistence context used for every find, named query and persist in this
    // bean.
    @PersistenceContext
    protected EntityManager em;
    @Resource
    private MessageDrivenContext ctx;

    private static final Logger LOGGER = Logger.getLogger(ComplaintManagementSynchronization.class.getName());

    // Dispatches on the key class; keys of any other type are ignored. Naming and create failures
    // are logged at SEVERE and not rethrown, so the handler returns normally.
    @Override
    protected void onInsertMessage(ObjectMessage message, AddMessageObject object) {

        try {
            if (object.getEntityPK() instanceof DiscoveredMistakePK) {
                onInsertDiscoveredMistake((DiscoveredMistakePK) object.getEntityPK());
            } else if (object.getEntityPK() instanceof CausePK) {
                onInsertCause((CausePK) object.getEntityPK());
            } else if (object.getEntityPK() instanceof SeizedMeasurePK) {
                onInsertSeizedMeasure((SeizedMeasurePK) object.getEntityPK());
            }
        } catch (NamingException e) {
            LOGGER.log(Level.SEVERE, e.getMessage(), e);
        } catch (CreateException e) {
            LOGGER.log(Level.SEVERE, e.getMessage(), e);
        }
    }

    // Forwards an update only when the changed field is the id-field constant for that entity type
    // (mistake id, cause id or measure id); changes to other fields do not reach the mirror
    // records.
    @Override
    protected void onUpdateMessage(ObjectMessage message, ValueChangedMessageObject object) {
        try {
            if (object.getEntityPK() instanceof DiscoveredMistakePK) {
                if (object.getFieldName() == FieldnameConstants.DISCOVEREDMISTAKE_MISTAKE_ID) {
                    onUpdateDiscoveredMistake((DiscoveredMistakePK) object.getEntityPK());
                }
            } else if (object.getEntityPK() instanceof CausePK) {
                if (object.getFieldName() == FieldnameConstants.CAUSE_CAUSE_ID) {
                    onUpdateCause((CausePK) object.getEntityPK());
                }
            } else if (object.getEntityPK() instanceof SeizedMeasurePK) {
                if (object.getFieldName() == FieldnameConstants.SEIZEDMEASURE_MEASURE_ID) {
                    onUpdateSeizedMeasure((SeizedMeasurePK) object.getEntityPK());
                }
            }
        } catch (NamingException e) {
            LOGGER.log(Level.SEVERE, e.getMessage(), e);
        }
    }

    /**
     * Create ProblemDetection
     */
    private final void onInsertDiscoveredMistake(DiscoveredMistakePK pk) {
        // The source row may be gone by the time the message is handled; in that case nothing is
        // created.
        DiscoveredMistake discoveredMistx = em.find(DiscoveredMistake.class, pk);
        if (discoveredMistx == null) {
            return;
        }
        // The new detection is already persisted here, so the edit below applies to a managed
        // entity.
        ProblemDetection problemDetection = createProblemDetection(discoveredMistx);
        Map<String, Object> changes = new HashMap<>();
        // A mistake without a potential failure stores a null failure and gets no subject.
        String failure = discoveredMistx.getPotentialFailure() == null ? null : discoveredMistx.getPotentialFailure().getId();
        changes.put("failure", failure);
        if (failure != null) {
            // The failure id is the starting candidate for the subject; IdGenerator checks
            // candidates against existing detection names.
            changes.put("subject", generateUniqueSubjectForProblemDetection(failure));
        }
        // After the edit a create message with type "PS" is published for the new detection's key.
        problemDetection.edit(changes);
    
        //Publish CreateMessage
        publishCreateMessage(problemDetection.getPrimaryKey(), "PS", null);
    }

    // Re-derives failure and subject for the detection linked to this mistake. It returns silently
    // if the mistake or its detection is missing.
    private final void onUpdateDiscoveredMistake(DiscoveredMistakePK pk) {
        DiscoveredMistake discoveredMistx = em.find(DiscoveredMistake.class, pk);
        if (discoveredMistx == null) {
            return;
        }
        // The key's discovered-mistake id is the value stored as complaintDiscoveredMistakeId when
        // the detection was created.
        ProblemDetection problemDetection = getProblemDetection(new Integer(pk.getDiscoveredMistakeId()));
        if (problemDetection == null) {
            return;
        }
        String failure = discoveredMistx.getPotentialFailure() == null ? null : discoveredMistx.getPotentialFailure().getId();
        Map<String, Object> changes = new HashMap<>();
        changes.put("failure", failure);
        if (failure != null) {
            changes.put("subject", generateUniqueSubjectForProblemDetection(failure));
        }
        problemDetection.edit(changes);
    }

    /**
     * Create ProblemCause
     */
    private final void onInsertCause(CausePK pk) throws NamingException, CreateException {
        Cause cause = em.find(Cause.class, pk);
        if (cause == null) {
            LOGGER.log(Level.INFO, "Can't create ProblemCause. Cause not found. ");
            return;
        }
        // A cause with no discovered mistake has no detection to hang under, so it is skipped with
        // an INFO log.
        DiscoveredMistake discoveredMistake = cause.getDiscoveredMistake();
        if (discoveredMistake == null) {
            LOGGER.log(Level.INFO, "Can't create ProblemCause. DiscoveredMistake not found. ");
            return;
        }
        // Returns null when the mistake has no problem detection yet, for example if the mistake's
        // insert message was dropped or not yet handled.
        ProblemCause problemCause = createProblemCause(new Integer(pk.getId()), new Integer(discoveredMistake.getPrimaryKey().getDiscoveredMistakeId()));
        if (problemCause == null) {
            return;
        }
        Map<String, Object> problemCauseChanges = new HashMap<>();
        // Both description and failureId are set to the cause's cause id. The update path writes
        // the same pair.
        problemCauseChanges.put("description", cause.getCauseId());
        problemCauseChanges.put("failureId", cause.getCauseId());
        problemCause.edit(problemCauseChanges);
        // Published only after the edit, with type "PC".
        publishCreateMessage(problemCause.getPrimaryKey(), "PC", null);
    }

    // Keeps description and failureId in step with the cause id; the problem cause is found by the
    // cause key's id.
    private final void onUpdateCause(CausePK pk) {
        Cause cause = em.find(Cause.class, pk);
        if (cause == null) {
            return;
        }
        ProblemCause problemCause = getProblemCause(new Integer(pk.getId()));
        if (problemCause == null) {
            LOGGER.log(Level.INFO, "Can't update ProblemCause. ProblemCause not found. ");
            return;
        }
        Map<String, Object> problemCauseChanges = new HashMap<>();
        problemCauseChanges.put("description", cause.getCauseId());
        problemCauseChanges.put("failureId", cause.getCauseId());
        problemCause.edit(problemCauseChanges);
    }

    /**
     * Create ProblemResolutionMeasure
     */
    private final void onInsertSeizedMeasure(SeizedMeasurePK pk) {
        try {
            SeizedMeasure measure = em.find(SeizedMeasure.class, pk);
            if (measure == null) {
                LOGGER.log(Level.INFO, "Can't create ProblemResolutionMeasure. Measure not found. ");
                return;
            }
            // The cause key's id is the complaintCauseId under which the parent problem cause was
            // stored.
            CausePK causePK = measure.getCause().getPrimaryKey();
            ProblemResolutionMeasure problemResolutionMeasure = createProblemResolutionMeasure(new Integer(pk.getId()), new Integer(causePK.getId()));
            if (problemResolutionMeasure != null) {
                // If editMeasure throws ReadOnlyException, the resolution measure stays persisted
                // but no "PRM" create message is published; the exception is only logged as a
                // warning.
                editMeasure(problemResolutionMeasure, measure);
                publishCreateMessage(problemResolutionMeasure.getPrimaryKey(), "PRM", null);
            }
        } catch (ReadOnlyException ex) {
            LOGGER.log(Level.WARNING, ex.getMessage(), ex);
        }
    }

    // Refreshes measureId and subject on the resolution measure linked to this seized measure;
    // missing source or target ends the method quietly.
    private final void onUpdateSeizedMeasure(SeizedMeasurePK pk) throws NamingException {
        try {
            SeizedMeasure measure = em.find(SeizedMeasure.class, pk);
            if (measure == null) {
                return;
            }
            ProblemResolutionMeasureLocal problemResolutionMeasure = getProblemResolutionMeasure(new Integer(pk.getId()));
            if (problemResolutionMeasure == null) {
                return;
            }
            Map<String, Object> changes = new HashMap<>();
            // A null measure id is still written, which clears measureId, but then no subject is
            // generated.
            changes.put("measureId", measure.getMeasureId());
            // Set the Measure Subject as Id.
            if(measure.getMeasureId() != null) {
                changes.put("subject", generateUniqueSubjectForProblemResolutionMesure(measure.getMeasureId()));
            }
            problemResolutionMeasure.edit(changes);
        } catch (FinderException e) {
            // nothing to synchronize
        } catch (ReadOnlyException ex) {
            LOGGER.log(Level.WARNING, ex.getMessage(), ex);
        }
    }

    // Builds and persists the detection. The creator comes from the mistake's clarification
    // creator, and the source mistake id is recorded for later lookups.
    private final ProblemDetection createProblemDetection(DiscoveredMistake discoveredMistake) {
        Query problemDetectionIdQ = em.createNamedQuery("ProblemDetection.getMaxId");
        Integer maxId = (Integer) IdAllocation.maxId(problemDetectionIdQ);
        // Example: no detections yet gives a null max and id 0; a max of 41 gives id 42.
        ProblemDetection problemDetection = new ProblemDetection(maxId == null ? 0 : maxId + 1, discoveredMistake.getClarification().getCreatedBy().getId());
        Map<String, Object> changeObjects = new HashMap<>();
        changeObjects.put("complaintDiscoveredMistakeId", discoveredMistake.getDiscoveredMistakeId());
        problemDetection.edit(changeObjects);
        em.persist(problemDetection);
        return problemDetection;
    }

    // Returns null when no detection carries this mistake id; several matches are not caught here
    // and propagate from getSingleResult.
    private final ProblemDetection getProblemDetection(Integer discoveredMistakeId) {
        try {
            Query problemDetectionGetQ = em.createNamedQuery("ProblemDetection.findByComplaintDiscoveredMistakeId");
            problemDetectionGetQ.setParameter(1, discoveredMistakeId);
            return (ProblemDetection) problemDetectionGetQ.getSingleResult();
        } catch (NoResultException ex) {
            LOGGER.info(ex.getMessage());
            return null;
        }
    }

    // Takes the creator from the parent detection and links the new cause to it.
    private final ProblemCause createProblemCause(Integer complaintCauseId, Integer discoveredMistakeId) {
        ProblemDetection problemDetection = getProblemDetection(discoveredMistakeId);
        if (problemDetection == null) {
            LOGGER.log(Level.INFO, "Can't create ProblemCause. Parent not found. ");
            return null;
        }
        Query problemCauseIdQ = em.createNamedQuery("ProblemCause.getMaxId");
        Integer maxId = (Integer) IdAllocation.maxId(problemCauseIdQ);
        // Same id rule as detections: null max gives 0, otherwise max plus one.
        ProblemCause problemCause = new ProblemCause(maxId == null ? 0 : maxId + 1, problemDetection.getCreatedBy(), problemDetection);
        em.persist(problemCause);
        // Adding to the parent's collection keeps the in-memory relationship consistent with the
        // persisted child in this transaction.
        problemDetection.getProblemCauses().add(problemCause);
        Map<String, Object> changeObjects = new HashMap<>();
        changeObjects.put("complaintCauseId", complaintCauseId);
        problemCause.edit(changeObjects);
        return problemCause;
    }

    // Lookup by the complaint cause id stored in createProblemCause; returns null on no match.
    private final ProblemCause getProblemCause(Integer complaintCauseId) {
        try {
            Query problemCauseQ = em.createNamedQuery("ProblemCause.findByComplaintCauseId");
            problemCauseQ.setParameter(1, complaintCauseId);
            return (ProblemCause) problemCauseQ.getSingleResult();
        } catch (NoResultException ex) {
            LOGGER.info(ex.getMessage());
            return null;
        }
    }

    // Needs both the parent problem cause and the seized measure; either missing yields null and a
    // log entry.
    private final ProblemResolutionMeasure createProblemResolutionMeasure(Integer complaintMeasureId, Integer causeId) {
        ProblemCause problemCause = getProblemCause(causeId);
        if (problemCause == null) {
            LOGGER.info("Can't create ProblemResolutionMeasure. ProblemCause not found.");
            return null;
        }
        SeizedMeasurePK seizedMeasurePK = new SeizedMeasurePK();
        seizedMeasurePK.setId(complaintMeasureId);
        // A fresh key carrying only the id is used to load the seized measure for its creator id.
        SeizedMeasure seizedMeasure = em.find(SeizedMeasure.class, seizedMeasurePK);
        if (seizedMeasure == null) {
            LOGGER.warning(String.format("Can't create ProblemResolutionMeasure. SeizedMeasure '%s' not found.", complaintMeasureId));
            return null;
        }
        Query datenlenkungMassnahmeIdQ = em.createNamedQuery("ProblemResolutionMeasure.getMaxId");
        Integer maxId = (Integer) IdAllocation.maxId(datenlenkungMassnahmeIdQ);
        // Id follows the max-plus-one rule; the creator is the seized measure's creator and the
        // parent is the found problem cause.
        ProblemResolutionMeasure problemResolutionMeasure = new ProblemResolutionMeasure(maxId == null ? 0 : maxId + 1, seizedMeasure.getCreatedById(), problemCause);
        em.persist(problemResolutionMeasure);
        // The new measure is added to the parent's collection, in the same way as causes under
        // detections.
        problemCause.getProblemResolutionMeasures().add(problemResolutionMeasure);
        Map<String, Object> changeObjects = new HashMap<>();
        changeObjects.put("complaintMeasureId", complaintMeasureId);
        problemResolutionMeasure.edit(changeObjects);
        return problemResolutionMeasure;
    }

    // Returns null on no match.
    private final ProblemResolutionMeasure getProblemResolutionMeasure(Integer complaintMeasureId) throws NamingException, FinderException {
        try {
            Query problemResolutionMeasureQ = em.createNamedQuery("ProblemResolutionMeasure.findByComplaintMeasureId");
            problemResolutionMeasureQ.setParameter(1, complaintMeasureId);
            return (ProblemResolutionMeasure) problemResolutionMeasureQ.getSingleResult();
        } catch (NoResultException ex) {
            LOGGER.info(ex.getMessage());
            return null;
        }
    }

    // Copies the measure's fields into one change map and applies it in a single edit call.
    private final void editMeasure(ProblemResolutionMeasure measure, AbstractMeasure abstractMeasure) throws ReadOnlyException {
        Map<String, Object> changeObjects = new HashMap<>();
        changeObjects.put("creatorId", abstractMeasure.getCreatedById());
        changeObjects.put("creationDate", abstractMeasure.getCreationDate());
        changeObjects.put("duration", abstractMeasure.getDuration());
        // Effectiveness is rounded to the nearest whole number: 87.6 becomes 88, 2.5 becomes 3,
        // and null stays null.
        changeObjects.put("efficiency", abstractMeasure.getEffectiveness() == null ? null
                : Integer.valueOf((int) Math.round(abstractMeasure.getEffectiveness().doubleValue())));
        changeObjects.put("measureId", abstractMeasure.getMeasureId());
        changeObjects.put("reasonStillOpenStatus", abstractMeasure.getReasonForLeavingOpen());
        changeObjects.put("info1", abstractMeasure.getInfo1());
        changeObjects.put("info2", abstractMeasure.getInfo2());
        changeObjects.put("info3", abstractMeasure.getInfo3());
        changeObjects.put("info4", abstractMeasure.getInfo4());
        changeObjects.put("info5", abstractMeasure.getInfo5());
        changeObjects.put("info6", abstractMeasure.getInfo6());
        changeObjects.put("description", abstractMeasure.getNote());
        // The responsible person is only set when present, so a null never overwrites an existing
        // value.
        if (abstractMeasure.getResponsiblePersonId() != null) {
            changeObjects.put("responsiblePerson", abstractMeasure.getResponsiblePersonId());
        }
        // A finished measure is marked implemented by its creator on its creation date, with
        // progress at "100".
        if (abstractMeasure.getState() == AbstractMeasureLocal.State.DONE) {
            changeObjects.put("implemented", abstractMeasure.getCreatedById());
            changeObjects.put("implementedDate", abstractMeasure.getCreationDate());
            changeObjects.put("implementationProgress", "100");
        }
        // Set the Measure Id as name.
        if ( abstractMeasure.getMeasureId() != null) {
            // The measure id is the starting candidate; the subject is left out when the id is
            // null.
            changeObjects.put("subject", generateUniqueSubjectForProblemResolutionMesure(abstractMeasure.getMeasureId()));
        }
        measure.edit(changeObjects);
    }
    
    // The validator accepts a candidate only if no problem detection already uses it as a name.
    private final String generateUniqueSubjectForProblemDetection(String subject){
        return IdGenerator.generate(subject, new IdValidator() {

            @Override
            public boolean isValid(String id) {
                try {
                    // The duplicate check signals a taken name by throwing, which is turned into
                    // false here.
                    subjectAlreadyExistsForProblemDetection(String.valueOf(id));
                } catch(NameExistsException ex) {
                  return false;
                }
                return true;
            }
        });
    }
    
    // A null subject skips the query and counts as free. Otherwise a count of 1 or more throws
    // NameExistsException.
    private final void subjectAlreadyExistsForProblemDetection(String subject) throws NameExistsException {
        if(subject != null) {
            Long count = (Long) em.createNamedQuery("ProblemDetection.ejbSelectName")
                .setParameter(1, subject).getSingleResult();
            
            if(count > 0) {
                throw new NameExistsException();
            }
        }
    }
    
    // Same scheme as for detections, but candidates are checked against resolution measure names.
    private final String generateUniqueSubjectForProblemResolutionMesure(String subject){
        return IdGenerator.generate(subject, new IdValidator() {

            @Override
            public boolean isValid(String id) {
                try {
                    subjectAlreadyExistsForProblemResolutionMesure(String.valueOf(id));
                } catch(NameExistsException ex) {
                  return false;
                }
                return true;
            }
        });
    }
    
    // The count query runs against resolution measures; a null subject is treated as not taken.
    private final void subjectAlreadyExistsForProblemResolutionMesure(String subject) throws NameExistsException {
        if(subject != null) {
            Long count = (Long) em.createNamedQuery("ProblemResolutionMeasure.ejbSelectName")
                .setParameter(1, subject).getSingleResult();
            
            if(count > 0) {
                throw new NameExistsException();
            }
        }
    }
    
}
