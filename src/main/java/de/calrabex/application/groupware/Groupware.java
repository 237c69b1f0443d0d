/*
 * Declares the local business operations for creating, updating and deleting tasks and
 * appointments, each returning the entity it acted on. The combined methods handle a task together
 * with its linked appointment in one call. The deadline argument decides whether that appointment
 * should exist.
 */
package de.calrabex.application.groupware;

import de.calrabex.entities.appointment.Appointment;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.task.Task;

import java.io.Serializable;
import java.util.Date;

import javax.ejb.Local;

@Local
public interface Groupware {

    public Task createTask(String subject, Person responsiblePerson, Person prime, int priority, Serializable reference);

    public Task deleteTask(Task task);

    public Task updateTask(Task task, String subject, Person responsiblePerson, Person prime, int priority, Serializable reference);

    public Appointment createAppointment(String text, Person responsiblePerson, Date deadline, int priority, Serializable reference);

    public Appointment deleteAppointment(Appointment appointment);

    public Appointment updateAppointment(Appointment appointment, String text, Person responsiblePerson, Date deadline, int priority, Serializable reference);

    /**
     * Creates the task, and also creates a linked appointment only when a deadline is given.
     */
    public Task createTaskAndAppointment(String subject, Person responsiblePerson, Person prime, Date deadline, int priority, Serializable reference);

    /**
     * Deletes the task together with any appointment linked to it.
     */
    public Task deleteTaskAndAppointment(Task task);

    /**
     * A non-null deadline updates the linked appointment or creates one, and a null deadline
     * removes it.
     */
    public Task updateTaskAndAppointment(Task task, String subject, Person responsiblePerson, Person prime, Date deadline, int priority, Serializable reference);

}
