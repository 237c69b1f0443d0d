/*
 * Message-driven bean that keeps one deadline timer per clarification, seized measure and
 * immediate measure, and notifies the responsible person once a deadline has passed. An update
 * message for an until-date field cancels the timer keyed by the entity's primary key and starts a
 * new one only for a future date. A remove message cancels that timer. The timeout callback
 * receives a primary key, reloads the entity and publishes a notification if the deadline has
 * passed and the entity is still in the required state. The runtime type of the primary key alone
 * decides which entity kind a message or timeout belongs to.
 */
package de.calrabex.process.complainttracking.basic;

import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.kernel.AbstractProcessBean;
import de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.messageConstants.FieldnameConstants;
import de.calrabex.persistency.messageObjects.RemoveMessageObject;
import de.calrabex.persistency.messageObjects.RemoveMessageObjectForTrackingMailer;
import de.calrabex.persistency.messageObjects.ValueChangedMessageObject;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;

import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.ObjectMessage;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Handlers run under the role "User". The selector admits only messages of JMSType CALRABEX that
 * are either timeout messages naming this class, or events whose CALRABEXType is I, U or D for
 * CALRABEXClass CO, CS, CL, SM or IM.
 */
@RunAs("User")
@MessageDriven(mappedName = "CALRABEX_TOPIC",
               activationConfig = {
@ActivationConfigProperty(propertyName = "messageSelector",
                          propertyValue = "JMSType='CALRABEX' AND "
                          + "((CALRABEXType='TIMEOUT' AND CALRABEXClass='de.calrabex.process.complainttracking.basic.BasicComplaintTrackingProcessBean') OR "
                          + "(CALRABEXClass IN('CO','CS','CL','SM','IM') AND CALRABEXType IN('I','U','D')))")
})
public class BasicComplaintTrackingProcessBean extends AbstractProcessBean {

    // Container-injected persistence context behind every entity lookup: update handlers call
    // em.find and check for null themselves, while timeout handlers go through find, which throws
    // instead.
    @PersistenceContext
    private EntityManager em;

    private static final Logger LOGGER = Logger.getLogger(BasicComplaintTrackingProcessBean.class.getName());
    // Resolved once at class load for the default locale; its keys are the constants from
    // BasicComplaintTrackingProcessResourceConstants.
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(BasicComplaintTrackingProcessResources.class.getName());

    // Public no-argument constructor so the EJB container can instantiate the bean.
    public BasicComplaintTrackingProcessBean() {
    }

    /**
     * Restarts the deadline timer when the until date of a clarification,
     * action or immediate action has changed.
     *
     * @param message Transport message.
     * @param object Object of type ValueChangedMessageObject.
     */
    @Override
    public void onUpdateMessage(ObjectMessage message, ValueChangedMessageObject object) {
        // Any key of another type, a complaint key for example, matches no branch, and the message
        // is ignored.
        Object entityPK = object.getEntityPK();

        if (entityPK instanceof ClarificationPK) {
            onUpdateClarificationMessage(message, object);
        } else if (entityPK instanceof SeizedMeasurePK) {
            onUpdateActionMessage(message, object);
        } else if (entityPK instanceof ImmediateMeasurePrimaryKey) {
            onUpdateImmediateActionMessage(message, object);
        }
    }

    // Reschedules the clarification's deadline timer after its until date changed.
    private final void onUpdateClarificationMessage(ObjectMessage message, ValueChangedMessageObject object) {
        assert (object.getEntityPK() instanceof ClarificationPK);

        // Only the until-date field does any work; any other field name matches no case and the
        // message is dropped.
        switch (object.getFieldName()) {
            // until date of the clarification
            case FieldnameConstants.CLARIFICATION_UNTIL_DATE: {
                final Clarification clarification =
                        em.find(Clarification.class, object.getEntityPK());
                // If the entity is already gone, the event is logged at SEVERE with the bundle's
                // finder-error text, and no timer is touched; the second string travels as a log
                // record parameter.
                if (clarification == null) {
                    LOGGER.log(Level.SEVERE, BUNDLE.getString(BasicComplaintTrackingProcessResourceConstants.ERROR_FINDEREXCEPTION), "Clarification not found.");
                    return;
                }
                // Cancelling before the date checks means that clearing the date, or moving it
                // into the past, removes the old deadline instead of leaving it armed.
                cancelTimer(clarification.getPrimaryKey());

                if (clarification.getUntilDate() == null) {
                    return;
                }
                // Only strictly future dates get a timer: an until date equal to the current
                // millisecond, or earlier, leaves the clarification without one.
                if (clarification.getUntilDate().getTime() <= System.currentTimeMillis()) {
                    return;
                }
                // The primary key is the timer payload; onTimeout later dispatches on its type.
                startTimer(clarification.getUntilDate(), clarification.getPrimaryKey());
            }
        }
    }

    // Same steps as the clarification case, applied to the seized measure's until date.
    private final void onUpdateActionMessage(ObjectMessage message, ValueChangedMessageObject object) {
        assert (object.getEntityPK() instanceof SeizedMeasurePK);

        switch (object.getFieldName()) {
            // until date of the action
            case FieldnameConstants.SEIZEDMEASURE_UNTIL_DATE: {
                final SeizedMeasure measure = em.find(SeizedMeasure.class, object.getEntityPK());
                if (measure == null) {
                    LOGGER.log(Level.SEVERE, BUNDLE.getString(BasicComplaintTrackingProcessResourceConstants.ERROR_FINDEREXCEPTION), "Seized Measure not found.");
                    return;
                }
                cancelTimer(measure.getPrimaryKey());
                if (measure.getUntilDate() == null) {
                    return;
                }
                if (measure.getUntilDate().getTime() <= System.currentTimeMillis()) {
                    return;
                }
                startTimer(measure.getUntilDate(), measure.getPrimaryKey());
            }
        }
    }

    // Same steps as the clarification case, applied to the immediate measure's until date.
    private final void onUpdateImmediateActionMessage(ObjectMessage message, ValueChangedMessageObject object) {
        assert (object.getEntityPK() instanceof ImmediateMeasurePrimaryKey);

        switch (object.getFieldName()) {
            // until date of the immediate action
            case FieldnameConstants.IMMEDIATEMEASURE_UNTIL_DATE: {
                final ImmediateMeasure measure = em.find(ImmediateMeasure.class, object.getEntityPK());
                if (measure == null) {
                    LOGGER.log(Level.SEVERE, BUNDLE.getString(BasicComplaintTrackingProcessResourceConstants.ERROR_FINDEREXCEPTION), "ImmediateMeasure not found.");
                    return;
                }
                cancelTimer(measure.getPrimaryKey());
                if (measure.getUntilDate() == null) {
                    return;
                }
                if (measure.getUntilDate().getTime() <= System.currentTimeMillis()) {
                    return;
                }
                startTimer(measure.getUntilDate(), measure.getPrimaryKey());
            }
        }
    }

    @Override
    public void onDeleteMessage(ObjectMessage message, RemoveMessageObject object) {

        // Only the tracking-mailer subtype is handled; a plain RemoveMessageObject is ignored.
        if (object instanceof RemoveMessageObjectForTrackingMailer) {
            final RemoveMessageObjectForTrackingMailer mailer =
                    (RemoveMessageObjectForTrackingMailer) object;
            final Object entityPK = object.getEntityPK();

            if (entityPK instanceof ComplaintPK) {
                onDeleteComplaintMessage(message, mailer);
            } else if (entityPK instanceof ClarificationPK) {
                onDeleteClarificationMessage(message, mailer);
            } else if (entityPK instanceof SeizedMeasurePK) {
                onDeleteActionMessage(message, mailer);
            } else if (entityPK instanceof ImmediateMeasurePrimaryKey) {
                onDeleteImmediateActionMessage(message, mailer);
            }

        }
    }

    private final void onDeleteComplaintMessage(ObjectMessage message, RemoveMessageObjectForTrackingMailer mailer) {
    }

    private final void onDeleteClarificationMessage(ObjectMessage message, RemoveMessageObjectForTrackingMailer mailer) {
        // Deleting the entity only needs its pending deadline timer cancelled; the cast holds
        // because onDeleteMessage already checked the key type.
        cancelTimer((ClarificationPK) mailer.getEntityPK());
    }

    private final void onDeleteActionMessage(ObjectMessage message, RemoveMessageObjectForTrackingMailer mailer) {
        cancelTimer((SeizedMeasurePK) mailer.getEntityPK());
    }

    private final void onDeleteImmediateActionMessage(ObjectMessage message, RemoveMessageObjectForTrackingMailer mailer) {
        cancelTimer((ImmediateMeasurePrimaryKey) mailer.getEntityPK());
    }

    @Override
    protected void onTimeout(final Serializable serializable) {
        // The payload types match the keys passed to startTimer by the update handlers; any other
        // payload is ignored.
        if (serializable instanceof SeizedMeasurePK) {
            onSeizedMeasureTimeout((SeizedMeasurePK) serializable);
        } else if (serializable instanceof ImmediateMeasurePrimaryKey) {
            onImmediateMesureTimeout((ImmediateMeasurePrimaryKey) serializable);
        } else if (serializable instanceof ClarificationPK) {
            onClarificationTimeout((ClarificationPK) serializable);
        }
    }

    private final void onSeizedMeasureTimeout(final SeizedMeasurePK pk) {
        try {
            // The measure is reloaded, so the decision uses its current values rather than those
            // at the time the timer was set.
            final SeizedMeasure seizedMeasure = getSeizedMeasure(pk);

            // Returns early only when the responsible person and the until date are both null.
            if (seizedMeasure.getResponsiblePersonId() == null && seizedMeasure.getUntilDate() == null) {
                return;
            } else {
                // Example: deadline 10:00, timer fires at 10:00:01, and the state is still NEW, so
                // a notification goes to the responsible person with the entity's mail header and
                // text and an empty last argument. If the state has moved on, nothing is sent.
                if (seizedMeasure.getUntilDate().getTime() < System.currentTimeMillis()
                        && seizedMeasure.getState().equals(AbstractMeasureLocal.State.NEW)) {
                    /* Deadline has expired -> info responsible person */
                    publishNotificationMessage(seizedMeasure.getPrimaryKey(), seizedMeasure.getResponsiblePersonId(), seizedMeasure.getMailHeaderForDeadlineTimeout(), seizedMeasure.getMailTextForDeadlineTimeout(), "");
                }
            }
        } catch (OwnNoSuchObjectLocalException e) {
            // Object has been deleted. In this case no notification is needed.
        }
    }

    // Same decision as for seized measures: reload, require that the deadline lies strictly in the
    // past and the state is NEW, then notify.
    private final void onImmediateMesureTimeout(final ImmediateMeasurePrimaryKey pk) {
        try {
            final ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);

            if (immediateMeasure.getResponsiblePersonId() == null && immediateMeasure.getUntilDate() == null) {
                return;
            } else {
                if (immediateMeasure.getUntilDate().getTime() < System.currentTimeMillis()
                        && immediateMeasure.getState().equals(AbstractMeasureLocal.State.NEW)) {
                    /* Deadline has expired -> info responsible person */
                    publishNotificationMessage(immediateMeasure.getPrimaryKey(), immediateMeasure.getResponsiblePersonId(), immediateMeasure.getMailHeaderForDeadlineTimeout(), immediateMeasure.getMailTextForDeadlineTimeout(), "");
                }
            }
        } catch (OwnNoSuchObjectLocalException e) {
            // Object has been deleted. In this case no notification is needed.
        }
    }

    private final void onClarificationTimeout(final ClarificationPK pk) {
        try {
            // A missing clarification raises OwnNoSuchObjectLocalException from find, which the
            // first catch treats as a deletion.
            final Clarification clarification = getClarification(pk);
            // Unlike the measure handlers, this one requires both an accomplisher and an until
            // date before going on.
            if (clarification.getAccomplisher() == null || clarification.getUntilDate() == null) {
                return;
            } else {
                // The recipient is the accomplisher's id, and the state check compares the state's
                // numeric value with 0 rather than an enum constant.
                if (clarification.getUntilDate().getTime() < System.currentTimeMillis()
                        && clarification.getState().getValue() != 0) {
                    /* Deadline has expired -> info responsible person */
                    publishNotificationMessage(clarification.getPrimaryKey(), clarification.getAccomplisher().getId(),
                            clarification.getMailHeaderForDeadlineTimeout(), clarification.getMailTextForDeadlineTimeout(), "");
                }
            }
        } catch (OwnNoSuchObjectLocalException e) {
            // Object has been deleted. In this case no notification is needed.
        } catch (ComplaintLocal.State.UnknownStateException e) {
            // An unknown state ends the timeout with an INFO log entry and no notification.
            LOGGER.info(e.getMessage());
        }
    }

    // Typed wrappers over find, so each timeout handler gets a non-null entity or the exception.
    private final Clarification getClarification(final ClarificationPK pk) throws OwnNoSuchObjectLocalException {
        return find(Clarification.class, pk);
    }

    private final ImmediateMeasure getImmediateMeasure(final ImmediateMeasurePrimaryKey pk)
            throws OwnNoSuchObjectLocalException {
        return find(ImmediateMeasure.class, pk);
    }

    private final SeizedMeasure getSeizedMeasure(final SeizedMeasurePK pk) throws OwnNoSuchObjectLocalException {
        return find(SeizedMeasure.class, pk);
    }

    // Turns the null that em.find returns for a missing row into OwnNoSuchObjectLocalException,
    // which the timeout handlers read as a deleted entity. The unchecked cast matches the
    // requested class, because em.find returns an instance of entityClass.
    private final <T> T find(Class<T> entityClass, Object primaryKey) throws OwnNoSuchObjectLocalException {
        final Object object = em.find(entityClass, primaryKey);
        if (object == null) {
            throw new OwnNoSuchObjectLocalException();
        }
        return (T) object;
    }
}
