/*
 * Implements the groupware operations on tasks and appointments through the injected
 * EntityManager. Each create takes its id from the current maximum plus one, persists the entity
 * and publishes a create message with type code "TS" or "AP". Each delete removes the entity and
 * publishes a remove message. A task can hold one appointment, and the combined methods create,
 * update or remove that appointment along with the task, using the deadline to decide whether it
 * should exist. Update and delete methods given a null task or appointment return null and do no
 * database work.
 */
package de.calrabex.application.groupware;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.appointment.Appointment;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.task.Task;
import de.calrabex.persistency.messageConstants.FieldnameConstants;

import java.io.Serializable;
import java.util.Date;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@RolesAllowed({"User"})
public class GroupwareBean extends AbstractSessionBean implements Groupware {

    @PersistenceContext private EntityManager em;


    // The id comes from getNextTaskId. The entity is persisted before its create message is
    // published, so the message carries the new key.
    public Task createTask(String subject, Person responsiblePerson, Person orderer, int priority, Serializable reference) {
        Task t = new Task(getNextTaskId(), subject, reference, priority, responsiblePerson, orderer);
        em.persist(t);
        publishCreateMessage(t.getPrimaryKey(), "TS", null);
        return t;
    }


    // Removes the task and publishes its remove message. Any linked appointment is then deleted
    // through deleteAppointment, which publishes its own "AP" remove message.
    public Task deleteTask(Task task) {
        if (task != null) {
            em.remove(task);
            publishRemoveMessage(task.getPrimaryKey(), "TS", null);
            if (task.getAppointment() != null)
                deleteAppointment(task.getAppointment());
        }
        return task;
    }


    // Only sets the five fields on the given entity, with no persist call and no message. If the
    // task is managed, the changes reach the database through the persistence context.
    public Task updateTask(Task task, String subject, Person responsiblePerson, Person orderer, int priority, Serializable reference) {
        if (task != null) {
            task.setSubject(subject);
            task.setResponsiblePerson(responsiblePerson);
            task.setOrderer(orderer);
            task.setPriority(priority);
            task.setReference(reference);
        }
        return task;
    }


    // Follows the same pattern as createTask, with the id taken from Appointment.getMaxId.
    public Appointment createAppointment(String text, Person responsiblePerson, Date deadline, int priority, Serializable reference) {
        Appointment a = new Appointment(getNextAppointmentId(), deadline, text, reference, priority, responsiblePerson);
        em.persist(a);
        publishCreateMessage(a.getPrimaryKey(), "AP", null);
        return a;
    }


    public Appointment deleteAppointment(Appointment appointment) {
        if (appointment != null) {
            em.remove(appointment);
            publishRemoveMessage(appointment.getPrimaryKey(), "AP", null);
        }
        return appointment;
    }


    public Appointment updateAppointment(Appointment appointment, String text, Person responsiblePerson, Date deadline, int priority, Serializable reference) {
        if (appointment != null) {
            appointment.setText(text);
            appointment.setResponsiblePerson(responsiblePerson);
            appointment.setDeadline(deadline);
            appointment.setPriority(priority);
            appointment.setReference(reference);
            // Publishes a single value-changed message covering every field, using
            // FieldnameConstants.EVERYTHING with no old or new values, instead of one message per
            // field.
            publishValueChangedMessage(appointment.getPrimaryKey(), "AP", FieldnameConstants.EVERYTHING, null, null);
        }
        return appointment;
    }


    // The appointment reuses subject as its text. For example, a null deadline yields a task with
    // no appointment, and a set deadline yields a task linked to a new appointment.
    public Task createTaskAndAppointment(String subject, Person responsiblePerson, Person orderer, Date deadline, int priority, Serializable reference) {
        Task t = createTask(subject, responsiblePerson, orderer, priority, reference);
        if ((deadline != null) && (t != null))
            t.setAppointment(createAppointment(subject, responsiblePerson, deadline, priority, reference));
        return t;
    }


    // Removes the appointment before the task, and each removal publishes its own message. The
    // appointment is removed with em.remove directly rather than through deleteAppointment.
    public Task deleteTaskAndAppointment(Task task) {
        if (task != null) {
            Appointment a = task.getAppointment();
            if (a != null) {
                em.remove(a);
                publishRemoveMessage(a.getPrimaryKey(), "AP", null);
            }
            em.remove(task);
            publishRemoveMessage(task.getPrimaryKey(), "TS", null);
        }
        return task;
    }


    // Handles four cases. With an appointment and a deadline, the appointment is updated. With an
    // appointment and no deadline, it is deleted and unlinked. With no appointment and a deadline,
    // one is created and linked. With neither, only the task fields change.
    public Task updateTaskAndAppointment(Task task, String subject, Person responsiblePerson, Person orderer, Date deadline, int priority, Serializable reference) {
        if (task != null) {
            updateTask(task, subject, responsiblePerson, orderer, priority, reference);
            if ((task.getAppointment() != null) && (deadline != null)) {
                updateAppointment(task.getAppointment(), subject, responsiblePerson, deadline, priority, reference);
            } else if ((task.getAppointment() != null) && (deadline == null)) {
                deleteAppointment(task.getAppointment());
                // Clears the link so the task no longer refers to the appointment that was just
                // removed.
                task.setAppointment(null);
            } else if ((task.getAppointment() == null) && (deadline != null)) {
                Appointment a = createAppointment(subject, responsiblePerson, deadline, priority, reference);
                em.persist(a);
                task.setAppointment(a);
            }
        }
        return task;
    }


    // Returns the maximum task id plus one, or 0 when the query yields null. For example, a
    // largest id of 41 gives 42.
    private final int getNextTaskId() {
        Integer maxValue = (Integer) IdAllocation.maxId(em.createNamedQuery("Task.getMaxId"));
        return maxValue == null ? 0 : maxValue + 1;
    }


    // Uses the same rule on the appointment ids, so the numbering of appointments is separate from
    // that of tasks.
    private final int getNextAppointmentId() {
        Integer maxValue = (Integer) IdAllocation.maxId(em.createNamedQuery("Appointment.getMaxId"));
        return maxValue == null ? 0 : maxValue + 1;
    }

}
