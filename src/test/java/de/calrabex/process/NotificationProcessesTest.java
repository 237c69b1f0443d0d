package de.calrabex.process;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.server.Rows;

/**
 * Notification creation and mailing: what problem management tells the persons it names.
 */
public class NotificationProcessesTest
{
    @BeforeClass
    public static void smtp() throws Exception
    {
        Processes.smtp();
    }

    @Test
    public void newMeasureMailsItsResponsiblePersonAndLeavesANotification() throws Exception
    {
        String responsible = Processes.newPerson("responsible");

        ProblemResolutionMeasurePK measure = Problems.newMeasure(responsible);

        assertNotNull(measure);
        assertTrue(Processes.eventually(15000, () -> Processes.mailsTo(responsible).size() == 1));
        // The notification is stored as its mail went out.
        assertTrue(Processes.eventually(5000, () -> ((Number) Rows.value("SELECT COUNT(*) FROM Notification WHERE receiverId = ? AND failureCode IS NULL", responsible)).longValue() == 1));
    }
}
