/*
 * The local contract for a task. It exposes read access to subject, priority, reference, people
 * and appointment, and write access to subject, priority and the two people. It offers no setter
 * for reference or appointment.
 */
package de.calrabex.entities.task;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.appointment.Appointment;
import de.calrabex.entities.person.Person;

import java.io.Serializable;

public interface TaskLocal extends CalrabexEntityLocal {

    public String getSubject();

    public void setSubject(String bearbeitungsvermerk);

    public int getPriority();

    public void setPriority(int prioritaet);

    public Serializable getReference();

    public Person getResponsiblePerson();

    public void setResponsiblePerson(Person responsiblePerson);

    public Person getOrderer();

    public void setOrderer(Person orderer);

    public Appointment getAppointment();
}
