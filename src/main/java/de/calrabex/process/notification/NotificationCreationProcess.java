/*
 * Turns insert and update events for problem detections, causes and resolution measures into
 * stored notifications. onInsertMessage and onUpdateMessage dispatch on the runtime type of the
 * entity key. Each handler loads its entity, builds a localized text through getFormatedRecource
 * and calls createNotification once per recipient. Every notification belongs to a problem
 * detection, reached directly, through a cause or through a chain of predecessor measures.
 * Recipients are measureManager plus, where set, a responsible person or the users of an
 * escalation group. createNotification sends the text, persists a Notification entity and
 * publishes its creation.
 */
package de.calrabex.process.notification;

import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.escalationlevel.EscalationLevel;
import de.calrabex.entities.escalationlevel.EscalationLevelLocal;
import de.calrabex.entities.escalationlevel.EscalationLevelPK;
import de.calrabex.entities.groupuser.GroupUserDTO;
import de.calrabex.entities.notifications.Notification;
import de.calrabex.entities.notifications.NotificationPK;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.person.PersonNotificationException;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.entities.problemcause.ProblemCause;
import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemdetection.ProblemDetection;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemdetection.State;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureStatus;
import de.calrabex.kernel.AbstractProcessBean;
import de.calrabex.persistency.messageObjects.AddMessageObject;
import de.calrabex.persistency.messageObjects.ValueChangedMessageObject;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.LinkedList;

import javax.annotation.Resource;
import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.ObjectMessage;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * The selector admits only 'I' and 'U' events whose CALRABEXClass is PS, PC or PRM; the container
 * holds back all other traffic on the shared topic.
 */
@MessageDriven(mappedName = "CALRABEX_TOPIC", activationConfig = {
    @ActivationConfigProperty(propertyName = "messageSelector", propertyValue = "JMSType='CALRABEX' AND CALRABEXType IN('I','U') AND CALRABEXClass IN('PS','PC','PRM')")})
@RunAs("User")
public class NotificationCreationProcess extends AbstractProcessBean {

    @PersistenceContext
    private EntityManager em;
    // Default recipient for the five-argument createNotification; the container may replace the
    // initial value by resource injection.
    @Resource
    private String measureManager = "CDE";

    // Each key type selects its own handler; a key of any other type produces no notification.
    @Override
    protected void onInsertMessage(ObjectMessage message, AddMessageObject addMessage) {
        if (addMessage.getEntityPK() instanceof ProblemDetectionPK) {
            onInsertProblemDetection(addMessage);
        }

        if (addMessage.getEntityPK() instanceof ProblemCausePK) {
            onInsertProblemCause(addMessage);
        }

        if (addMessage.getEntityPK() instanceof ProblemResolutionMeasurePK) {
            onInsertProblemResolutionMeasure(addMessage);
        }
    }

    // Only detection and measure updates lead to notifications; cause updates pass the selector
    // but match neither check.
    @Override
    protected void onUpdateMessage(ObjectMessage message, ValueChangedMessageObject valueChangedMessage) {
        if (valueChangedMessage.getEntityPK() instanceof ProblemDetectionPK) {
            onProblemDetectionUpdate(valueChangedMessage);
        }
        if (valueChangedMessage.getEntityPK() instanceof ProblemResolutionMeasurePK) {
            onProblemResolutionMeasureUpdate(valueChangedMessage);
        }
    }

    private void onProblemDetectionUpdate(ValueChangedMessageObject changeMsg) {
        ProblemDetectionPK pk = (ProblemDetectionPK) changeMsg.getEntityPK();
        // If no detection matches the key, the update is dropped without notice.
        ProblemDetection detection = em.find(ProblemDetection.class, pk);

        if (detection == null) {
            return;
        }

        // Field code 1: the new value is used as the responsible person's name, so it must be a
        // String or the cast below fails. The manager is notified in every case, the named person
        // only when the name is not blank.
        if (changeMsg.getFieldName() == 1) {
            // A null subject becomes an empty string, because MessageFormat would otherwise print
            // "null" into the text.
            Object[] parameters = {
                detection.view().getSubject() == null ? "" : detection.view().getSubject(),
                changeMsg.getNewValue()
            };
            String text = getFormatedRecource(ResourceConstants.NOTIFICATION_RESPONSIBLEPERSON_SET, parameters);
            String responsiblePerson = (String) changeMsg.getNewValue();

            createNotification(pk, changeMsg.getCallername(), text, 1, 2);
            if (responsiblePerson != null && !"".equals(responsiblePerson.trim())) {
                createNotification(pk, responsiblePerson, changeMsg.getCallername(), text, 1, 2);
            }
        }
        // Field code 2: the new value is compared with the State constants to choose the text. Any
        // other state uses the generic text, which also shows the new value as {1}.
        if (changeMsg.getFieldName() == 2) {

            Object[] parameter = {
                detection.view().getSubject() == null ? "" : detection.view().getSubject(),
                changeMsg.getNewValue()};

            String text;

            if (changeMsg.getNewValue().equals(State.ACCEPTED)) {
                text = getFormatedRecource(ResourceConstants.NOTIFICATION_DETECTION_ACCEPTED, parameter);
            } else if (changeMsg.getNewValue().equals(State.REJECTED)) {
                text = getFormatedRecource(ResourceConstants.NOTIFICATION_DETECTION_REJECTED, parameter);
            } else if (changeMsg.getNewValue().equals(State.IN_PROGRESS)) {
                text = getFormatedRecource(ResourceConstants.NOTIFICATION_DETECTION_INPROGRESS, parameter);
            } else {
                text = getFormatedRecource(ResourceConstants.NOTIFICATION_DETECTION_STATE_CHANGED, parameter);
            }

            createNotification(pk, changeMsg.getCallername(), text, 1, 10);
        }
    }

    private void onProblemResolutionMeasureUpdate(ValueChangedMessageObject changeMsg) {
        ProblemResolutionMeasurePK pk = (ProblemResolutionMeasurePK) changeMsg.getEntityPK();
        ProblemResolutionMeasure measure = em.find(ProblemResolutionMeasure.class, pk);

        if (measure == null) {
            return;
        }

        // Null when neither the measure nor any of its predecessors has a cause; then none of the
        // branches below runs.
        ProblemDetectionPK detPK = getProblemDetectionPK(measure);

        if (detPK != null && changeMsg.getFieldName() == 1) {

            String text;
            Object[] parameters = {
                measure.view().getSubject(),
                changeMsg.getNewValue()
            };

            // Approval also notifies the measure's responsible person. Rejection and other states
            // reach only the manager, through the call after this chain.
            if (changeMsg.getNewValue().equals(ProblemResolutionMeasureStatus.APPROVED)) {
                text = getFormatedRecource(ResourceConstants.NOTIFICATION_MEASURE_ACCEPTED, parameters);

                String responsiblePerson = measure.getResponsiblePerson();
                if (responsiblePerson != null && !"".equals(responsiblePerson.trim())) {
                    createNotification(detPK, responsiblePerson, changeMsg.getCallername(), text,
                            7, 22);
                }
            } else if (changeMsg.getNewValue().equals(ProblemResolutionMeasureStatus.REJECTED)) {
                text = getFormatedRecource(ResourceConstants.NOTIFICATION_MEASURE_REJECTED, parameters);
            } else {
                text = getFormatedRecource(ResourceConstants.NOTIFICATION_MEASURE_STATE_CHANGED, parameters);
            }
            createNotification(detPK, changeMsg.getCallername(), text, 7,
                    22
);
        } else if (detPK != null && changeMsg.getFieldName() == 2) {
            // Old and new values are escalation level ids; a null id, or one with no row, yields a
            // null level that is shown as an empty description.
            EscalationLevel oldLevel = getEscalationLevel((Integer) changeMsg.getOldValue());
            EscalationLevel level = getEscalationLevel((Integer) changeMsg.getNewValue());
            // The first element selects the choice branch of the pattern: 0 when there was no old
            // level, 1 otherwise. For example, no old level and a new level described "High" for
            // measure "M1" give: The escalation level of measure "M1" was set to "High".
            // Previously no escalation level was set.
            Object[] parameters = {
                oldLevel == null ? 0 : 1,
                measure.view().getSubject(),
                level == null ? "" : level.getDescription(),
                oldLevel == null ? "" : oldLevel.getDescription()

            };
            String text = getFormatedRecource(ResourceConstants.NOTIFICATION_ESCALATION_LEVEL_CHANGED,
                    parameters);
            // text2 tells members of the old level's group that they were responsible; text3 tells
            // members of the new level's group that they now are.
            String text2 = getFormatedRecource(
                    ResourceConstants.NOTIFICATION_ESCALATION_LEVEL_WAS_RESPONSIBLE_FOR,
                    new Object[]{
                        oldLevel == null ? "" : getGroupNameOfEscalationLevel(oldLevel)
                    }
            );
            String text3 = getFormatedRecource(ResourceConstants.NOTIFICATION_ESCALATION_LEVEL_IS_RESPONSIBLE_FOR, new Object[]{
                level == null ? "" : getGroupNameOfEscalationLevel(level)
            });

            createNotification(detPK, changeMsg.getCallername(), text, 7, 4
);

            // Each member of the old group and each member of the new group gets one notification,
            // so a user in both groups receives two. The manager's notification above is separate
            // from these.
            Collection alu = getEscalationLevelAssignedUsers(oldLevel);

            notifyGroup(detPK, changeMsg.getCallername(), text + " " + text2, 7,
                    4, alu);

            alu = getEscalationLevelAssignedUsers(level);

            notifyGroup(detPK, changeMsg.getCallername(), text + " " + text3, 7,
                    4, alu);
        } else if (detPK != null && changeMsg.getFieldName() == 3) {
            // Field code 3: the manager and the measure's responsible person get the same text
            // with the same codes.
            Object[] parameters = {
                measure.view().getSubject(),
                changeMsg.getNewValue()
            };
            String text = getFormatedRecource(ResourceConstants.NOTIFICATION_MEASURE_IMPLEMENTED, parameters);
            createNotification(detPK, changeMsg.getCallername(), text, 7,
                    22
);
            String responsiblePerson = measure.getResponsiblePerson();
            if (responsiblePerson != null && !"".equals(responsiblePerson.trim())) {
                createNotification(detPK, responsiblePerson, changeMsg.getCallername(), text, 7,
                        22);
            }
        } else if (detPK != null && changeMsg.getFieldName() == 7) {
            // Field code 7: a change to null sends nothing. Otherwise the manager is notified, and
            // so is the responsible person currently stored on the loaded measure.
            if (changeMsg.getNewValue() != null) {
                Object[] parameters = {
                    measure.view().getSubject(),
                    changeMsg.getNewValue()
                };
                String text = getFormatedRecource(ResourceConstants.NOTIFICATION_RESPONSIBLE_PERSON_CHANGED, parameters);
                createNotification(detPK, changeMsg.getCallername(), text, 7,
                        24);
                String responsiblePerson = measure.getResponsiblePerson();
                if (responsiblePerson != null && !"".equals(responsiblePerson.trim())) {
                    createNotification(detPK, responsiblePerson, changeMsg.getCallername(), text,
                            7, 24);
                }
            }
        }
    }

    // Returns an empty list when the level is null, has no group id or has no matching group.
    // Otherwise it returns the group's user collection from its view, which notifyGroup only
    // reads.
    private final Collection<GroupUserDTO> getEscalationLevelAssignedUsers(EscalationLevel escalationLevel) {
        Collection<GroupUserDTO> c = new LinkedList<GroupUserDTO>();
        if (escalationLevel != null) {
            PersonGroup personGroup = null;
            Integer groupId = escalationLevel.view().getUserGroup();
            if (groupId == null) {
                return c;
            }
            PersonGroupPrimaryKey fk = new PersonGroupPrimaryKey(groupId.intValue());
            personGroup = em.find(PersonGroup.class, fk);
            if (personGroup != null) {
                c = personGroup.view().getGroupUsers();
            }
        }
        return c;
    }

    // Same lookup as above but for the group name. Each missing step gives an empty string, so the
    // texts show empty quotes instead of failing.
    private final String getGroupNameOfEscalationLevel(EscalationLevelLocal escalationLevel) {
        if (escalationLevel != null) {
            PersonGroup personGroup = null;
            Integer groupId = escalationLevel.view().getUserGroup();
            if (groupId == null) {
                return "";
            }
            PersonGroupPrimaryKey fk = new PersonGroupPrimaryKey();
            fk.setId(groupId);
            personGroup = em.find(PersonGroup.class, fk);
            if (personGroup != null) {
                return personGroup.view().getName();
            }
        }
        return "";
    }

    private void notifyGroup(ProblemDetectionPK pdpk, String callername, String text,
            int notificationType, int notificationSubType, Collection<GroupUserDTO> alu) {
        // Entries without a user are skipped. Each user's id is passed on as the recipient name
        // for the Person lookup in createNotification.
        for (GroupUserDTO gu : alu) {
            if (gu.getUser() != null) {
                createNotification(pdpk, gu.getUser().getId(), callername, text, notificationType,
                        notificationSubType);
            }
        }
    }

    // A null id, or an id with no matching row, gives null, which callers treat as no level.
    private final EscalationLevel getEscalationLevel(Integer escalationLevel) {
        EscalationLevel level = null;
        if (escalationLevel != null) {
            EscalationLevelPK pk = new EscalationLevelPK(escalationLevel.intValue());
            level = em.find(EscalationLevel.class, pk);
        }
        return level;
    }

    private void onInsertProblemDetection(AddMessageObject addMsg) {
        ProblemDetectionPK pk = (ProblemDetectionPK) addMsg.getEntityPK();
        // The id is turned into a String first so MessageFormat prints it unchanged. As an
        // Integer, an id such as 1234 would come out with locale grouping, as 1,234.
        Object[] parameters = {
            Integer.valueOf(pk.getId()).toString()
        };
        String text = getFormatedRecource(ResourceConstants.NOTIFICATION_DETECTION_CREATED, parameters);

        createNotification(pk, addMsg.getCallername(), text, 1, 1);
    }

    private void onInsertProblemCause(AddMessageObject addMsg) {
        ProblemCausePK pk = (ProblemCausePK) addMsg.getEntityPK();
        // The cause and its detection are used without null checks, so both must exist for the
        // key.
        ProblemCause cause = em.find(ProblemCause.class, pk);

        ProblemDetectionPK pdpk = cause.getProblemDetection().getPrimaryKey();
        Object[] parameters = {
            Integer.valueOf(pk.getId()).toString()
        };
        String text = getFormatedRecource(ResourceConstants.NOTIFICATION_CAUSE_CREATED, parameters);

        createNotification(pdpk, addMsg.getCallername(), text, 3, 3);
        String responsiblePerson = cause.getProblemDetection().getResponsiblePerson();
        if (responsiblePerson != null && !"".equals(responsiblePerson.trim())) {
            createNotification(pdpk, responsiblePerson, addMsg.getCallername(), text, 3,
                    3);
        }
    }

    private void onInsertProblemResolutionMeasure(AddMessageObject addMsg) {
        ProblemResolutionMeasurePK pk = (ProblemResolutionMeasurePK) addMsg.getEntityPK();
        ProblemResolutionMeasure measure = em.find(ProblemResolutionMeasure.class, pk);

        // A measure reaches a detection only through its cause chain; without one, the insert
        // creates no notification.
        ProblemDetectionPK detPK = getProblemDetectionPK(measure);

        if (detPK != null) {

            Object[] parameters = {
                Integer.valueOf(pk.getId()).toString()
            };
            String text = getFormatedRecource(ResourceConstants.NOTIFICATION_RESOLUTIONMEASURE_CREATED, parameters);

            createNotification(detPK, addMsg.getCallername(), text, 7, 7
);
            String responsiblePerson = measure.getResponsiblePerson();
            if (responsiblePerson != null && !"".equals(responsiblePerson.trim())) {
                createNotification(detPK, responsiblePerson, addMsg.getCallername(), text,
                        7, 7);
            }
        }
    }

    // Follows the predecessor chain recursively until a measure with a cause is found, then
    // returns that cause's detection key. Example: measure C has no cause, its predecessor B has
    // none, and B's predecessor A has a cause of detection 5; the call on C recurses to B, then to
    // A, and returns detection 5's key. If the chain ends before any cause is found, the result is
    // null.
    private ProblemDetectionPK getProblemDetectionPK(ProblemResolutionMeasure measure) {
        ProblemResolutionMeasure prm = measure;
        ProblemDetectionPK result = null;
        if (prm.getProblemCause() != null) {
            result = prm.getProblemCause().getProblemDetection().getPrimaryKey();
        } else {
            ProblemResolutionMeasure pred = prm.getPredecessor();
            if (pred != null) {
                result = getProblemDetectionPK(pred);
            }
        }
        return result;
    }

    private NotificationPK createNotification(ProblemDetectionPK pdpk, String sender, String text, int notificationType,
            int notificationSubType) {
        // Addresses the notification to measureManager, with the caller as sender.
        return createNotification(pdpk, measureManager, sender, text, notificationType, notificationSubType);
    }

    private NotificationPK createNotification(ProblemDetectionPK pdpk, String recipient, String sender, String text,
            int notificationType, int notificationSubType) {
        // getSingleResult throws when no person or more than one person matches, so the recipient
        // name must resolve to exactly one row.
        ProblemDetection pd = em.find(ProblemDetection.class, pdpk);
        Person p = (Person) em.createNamedQuery("Person.findByName").setParameter(1, recipient).getSingleResult();
        String result = null;

        // A PersonNotificationException does not stop the method. Its localized message is stored
        // as the notification's result, which stays null when no such exception occurs.
        try {
            receiveNotification(p, "CALRABEX Notification", new Object[]{
            }, text, new Object[]{
            });
        } catch (PersonNotificationException e) {
            result = e.getLocalizedMessage();
        }

        Notification n;
        // The next id is the current maximum plus 1, or 0 on an empty table.
        Integer seq = (Integer) IdAllocation.maxId(em.createNamedQuery("Notification.getMaxId"));

        n = new Notification(seq == null ? 0 : seq + 1, pd, p, sender, text, notificationType,
                notificationSubType, result);
        em.persist(n);
        // The loaded detection's collection is updated too, so it already lists the new
        // notification.
        pd.getNotifications().add(n);

        // Announces the new notification with the "NTF" tag and the key of the detection it
        // belongs to.
        publishCreateMessage(n.getPrimaryKey(), "NTF", pd.getPrimaryKey());
        return (NotificationPK) n.getPrimaryKey();
    }

    // Looks up the pattern in the bundle and fills each {n} with parameters[n]. For example,
    // NOTIFICATION_DETECTION_CREATED with {"42"} gives: Detection "42" created. getString throws
    // MissingResourceException for an unknown key.
    private final String getFormatedRecource(String key, Object[] parameters) {
        String pattern = ResourceConstants.getBundle().getString(key);

        if (pattern == null) {
            return "";
        } else {
            return new MessageFormat(pattern).format(parameters);
        }
    }
}
