/*
 * Covers read-side beans whose data is set up by writing rows straight into the database with
 * Rows.update: notifications attached to a problem detection, the caller's appointments and tasks,
 * and the designation look-ups. Ids and texts come from MasterData so that rows from other runs
 * and tests are not matched by mistake. Most beans are reached through RunningProgram.home. The
 * designation manager instead is looked up by its global JNDI name through a local initial context
 * that logs in as admin.
 */
package de.calrabex.sessions.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

import de.calrabex.entities.appointment.AppointmentPrimaryKey;
import de.calrabex.entities.notifications.NotificationDTO;
import de.calrabex.entities.notifications.NotificationPK;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.sessions.datebook.DatebookViewerHome;
import de.calrabex.sessions.datebook.DatebookViewerRemote;
import de.calrabex.sessions.designationmanager.DesignationManager;
import de.calrabex.sessions.notificationsmanager.NotificationManagerHome;
import de.calrabex.sessions.notificationsmanager.NotificationManagerRemote;
import de.calrabex.sessions.taskmanager.TaskViewerHome;
import de.calrabex.sessions.taskmanager.TaskViewerRemote;

/**
 * Notifications of a problem detection, the caller's datebook and tasks, and the designation
 * look-ups the measure wizards use.
 */
public class ViewersTest
{
    @Test
    public void notificationsOfAProblemDetection() throws Exception
    {
        ProblemDetectionPK detection = new ProblemDetectionPK(MasterData.uniqueId());
        Rows.update("INSERT INTO ProblemDetection (ID, description) VALUES (?, 'Burr on edge')", detection.getId());
        NotificationManagerRemote manager = RunningProgram.home("NotificationManagerBean", NotificationManagerHome.class).create();
        // Ids are MAX(id)+1, so a write of the notification process at the same moment can take the
        // same id and roll this call back: try again, a bounded number of times.
        NotificationPK notification = null;
        // The loop ends once a key is returned. Attempts count from 0 to 4, so at most five calls
        // are made: a fifth rollback, at attempt 4, is rethrown after four sleeps of 200 ms, 800
        // ms in all.
        for(int attempt = 0; notification == null; attempt++)
        {
            try
            {
                notification = manager.addNotification(detection, "daily", "admin", 1, 2);
            }
            catch(javax.transaction.TransactionRolledbackException e)
            {
                if(attempt == 4) throw e;
                Thread.sleep(200);
            }
        }
        // The detection id is unique, so exactly one notification is found for it. Its id must
        // match the returned key, and its status reads "created".
        Collection<NotificationDTO> found = manager.searchByEntity(detection);
        assertEquals(1, found.size());
        NotificationDTO dto = found.iterator().next();
        assertEquals(notification, new NotificationPK(dto.getId()));
        assertEquals("daily", dto.getSender());
        assertEquals("created", dto.getStatus());
    }

    @Test
    public void datebookShowsTheCallersAppointments() throws Exception
    {
        int id = MasterData.uniqueId();
        String text = MasterData.unique("Audit");
        // The appointment's personId is admin, the caller, so it must appear among the datebook's
        // appointments with either flag value.
        Rows.update("INSERT INTO Appointment (ID, text, deadline, personId, priority) VALUES (?, ?, ?, 'admin', 2)", id, text, new Timestamp(1000000000000L));
        DatebookViewerRemote viewer = RunningProgram.home("DatebookViewerBean", DatebookViewerHome.class).create();
        assertEquals("admin", viewer.getCallerPrincipalName());
        assertTrue(viewer.getAppointments(false).stream().anyMatch(a -> a.getAppointmentSubject().equals(text)));
        assertTrue(viewer.getAppointments(true).stream().anyMatch(a -> a.getAppointmentSubject().equals(text)));
        assertTrue(viewer.getAppointmentsState(false));
        DatebookViewerRemote.AppointmentValueObject appointment = viewer.getAppointment(new AppointmentPrimaryKey(id));
        assertEquals(text, appointment.getAppointmentSubject());
        assertEquals("admin", appointment.getAppointmentResponsiblePerson());
        // The fixed deadline lies before the current time, so the appointment counts as having
        // reached its deadline.
        assertTrue(appointment.isDeadlineReached());
    }

    @Test
    public void taskViewerShowsPublicTasksAndTheCallers() throws Exception
    {
        String open = MasterData.unique("Open task");
        String own = MasterData.unique("Own task");
        // A task without a personId is listed as public. The one with personId admin belongs to
        // the caller and must be absent from the public list.
        Rows.update("INSERT INTO Task (ID, subject, priority) VALUES (?, ?, 1)", MasterData.uniqueId(), open);
        Rows.update("INSERT INTO Task (ID, subject, priority, personId) VALUES (?, ?, 1, 'admin')", MasterData.uniqueId(), own);
        TaskViewerRemote viewer = RunningProgram.home("TaskViewerBean", TaskViewerHome.class).create();
        assertTrue(viewer.getAllPublicTasks().stream().anyMatch(t -> t.getSubject().equals(open)));
        assertTrue(viewer.getAllPublicTasks().stream().noneMatch(t -> t.getSubject().equals(own)));
        assertTrue(viewer.getTasksOfCallerPrincipal().stream().anyMatch(t -> t.getSubject().equals(own) && "admin".equals(t.getResponsiblePerson())));
    }

    @Test
    public void designationsOfTheCataloguesForTheMeasureWizards() throws Exception
    {
        String customer = MasterData.unique("CU");
        String costCentre = MasterData.unique("CC");
        Rows.update("INSERT INTO t_adr (ID_ADRESSE, name_1, ist_kunde) VALUES (?, 'Kunde AG', 1)", customer);
        Rows.update("INSERT INTO t_kost (ID_KOSTENSTELLE, bezeichnung) VALUES (?, 'Assembly')", costCentre);
        // RunningProgram.container is called before the context is built, since the lookup below
        // goes through a JNDI context of its own rather than RunningProgram.home.
        RunningProgram.container();
        Properties p = new Properties();
        // The local factory, with admin as both principal and credentials, makes admin the caller
        // for the look-ups below.
        p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        p.put(Context.SECURITY_PRINCIPAL, "admin");
        p.put(Context.SECURITY_CREDENTIALS, "admin");
        InitialContext context = new InitialContext(p);
        try
        {
            DesignationManager designations = (DesignationManager) context.lookup("java:global/calrabex/DesignationManagerSessionBean!" + DesignationManager.class.getName());
            assertEquals("Administrator", designations.getDesignationForPerson("admin"));
            assertEquals("Kunde AG", designations.getDesignationForCustomer(customer));
            assertEquals("Assembly", designations.getDesignationForCostCentre(costCentre));
            // The address row is flagged only as a customer, so looking the same id up as a
            // supplier gives null.
            assertNull(designations.getDesignationForSupplier(customer));
            // A null part key yields null rather than an exception.
            assertNull(designations.getDesignationForPart(null));
        }
        finally
        {
            // Closing in finally releases the context even when an assertion above fails.
            context.close();
        }
    }
}
