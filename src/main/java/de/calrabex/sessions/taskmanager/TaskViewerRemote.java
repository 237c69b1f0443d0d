/*
 * Remote interface for listing tasks, either all public tasks or only those of the caller
 * principal, returned as Task values. The nested TaskValueObject copies the needed fields from an
 * entity task into a serializable object, which is what RMI requires to pass the results by value.
 */
package de.calrabex.sessions.taskmanager;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public interface TaskViewerRemote extends EJBObject {

   	public Collection<Task> getAllPublicTasks() throws FinderException,
			NamingException, RemoteException;
	public Collection<Task> getTasksOfCallerPrincipal()
			throws FinderException,	NamingException, RemoteException;

	public static class TaskValueObject implements Task, Serializable {

		private final String subject;
		private final Date deadline;
		private final String person;
		private final Object pk;
		private final Integer priority;

		/**
		 * The parameter is the entity task type, named in full because the simple name Task here
		 * means this package's interface.
		 */
		public TaskValueObject(final de.calrabex.entities.task.Task task) {
			subject = task.getSubject();
			// The deadline stays null when the task has no appointment, and the person stays null
			// when there is no responsible person. The person is kept only as its id string.
			deadline = task.getAppointment() == null ? null : task.getAppointment().getDeadline();
			person = task.getResponsiblePerson() == null ? null : task.getResponsiblePerson().getId();
			pk = task.getReference();
			priority = new Integer(task.getPriority());
		}

		final public String getSubject() {
			return subject;
		}

		final public Date getDeadline() {
			return deadline;
		}

		final public String getResponsiblePerson() {
			return person;
		}

		final public Object getPK() {
			return pk;
		}

		final public Integer getPriority() {
			return priority;
		}


	}

}
