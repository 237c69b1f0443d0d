/*
 * Defines the operations callers use on an appointment: text, deadline and its reached check,
 * priority, reference, responsible person, orderer and task assignment.
 */
package de.calrabex.entities.appointment;

import de.calrabex.entities.person.Person;
import de.calrabex.entities.task.Task;

import java.io.Serializable;
import java.util.Date;

public interface AppointmentLocal {

  public String getText();

  public void setText(String text);

  public boolean isDeadlineReached();

  public void setDeadline(Date deadline);

  public Date getDeadline();

  public int getPriority();

  public void setPriority(int Priority);

  public Serializable getReference();

  public Person getResponsiblePerson();

  public void setResponsiblePerson(Person owner);

  public Person getOrderer();

  public void setOrderer(Person orderer);

  public void setTask(Task task);
}
