/*
 * Stateless, read-only viewer for tasks, open to a wide set of roles, that returns TaskValueObject
 * copies instead of Task entities. getAllPublicTasks wraps every row of the public-tasks query.
 * getTasksOfCallerPrincipal resolves the caller's login name to a Person and then wraps that
 * person's tasks.
 */
package de.calrabex.sessions.taskmanager;

import de.calrabex.entities.person.Person;
import de.calrabex.entities.task.Task;
import de.calrabex.sessions.taskmanager.TaskViewerRemote.TaskValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@Stateless
@RemoteHome(TaskViewerHome.class)
@RolesAllowed({"User",
               "Supervisor",
               "ComplaintAdmin",
               "ComplaintChampion",
               "ComplaintReader",
               "ComplaintClarificationChampion",
               "ComplaintMeasureChampion",
               "ComplaintCostChampion",
               "ComplaintCreator"})
@SuppressWarnings("unchecked")
public class TaskViewerBean {

    @PersistenceContext
    private EntityManager em;

    @Resource
    private SessionContext ctx;

    @Init
    public void create() {
    }

    public Collection<TaskValueObject> getAllPublicTasks() {
        Collection<Task> results = em.createNamedQuery("Task.getAllPublicTasks").getResultList();
        // Presized to the number of query rows, with one value object per task in query order.
        Collection<TaskValueObject> tasks = new ArrayList<TaskValueObject>(results.size());
        for (Task o : results) {
            tasks.add(new TaskValueObject(o));
        }
        return tasks;
    }

    public Collection<TaskValueObject> getTasksOfCallerPrincipal() {
        // The name comes from the container's security context, not from a parameter, so callers
        // can only list their own tasks.
        String callerPrincipal = ctx.getCallerPrincipal().getName();
        try {
            // NoResultException here means no Person matches the login name; the catch below turns
            // that into an empty list rather than an error.
            Person person = (Person) em.createNamedQuery("Person.findByName")
                    .setParameter(1, callerPrincipal).getSingleResult();
            // The query is bound to the Person entity itself, not to its name.
            Collection<Task> results = em.createNamedQuery("Task.getTasksForPerson")
                    .setParameter(1, person).getResultList();
            Collection<TaskValueObject> tasks = new ArrayList<TaskValueObject>(results.size());
            for (Task o : results) {
                tasks.add(new TaskValueObject(o));
            }
            return tasks;
        } catch (NoResultException e) {
            // Returns the shared immutable empty list, so callers must not try to add to it.
            return Collections.emptyList();
        }
    }


}
