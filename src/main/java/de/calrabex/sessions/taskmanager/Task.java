/*
 * Read-only view of a task: its subject, deadline, responsible person, key and priority.
 */
package de.calrabex.sessions.taskmanager;

import java.util.Date;

public interface Task {
	public String getSubject();

	public Date getDeadline();

	public String getResponsiblePerson();

	public Object getPK();

	public Integer getPriority();
}
