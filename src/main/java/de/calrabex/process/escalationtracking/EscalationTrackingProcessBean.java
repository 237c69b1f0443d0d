/*
 * Moves open problem resolution measures up their escalation plan as they age. An insert message
 * with a ProblemResolutionMeasurePK ensures that one recurring timer, found by TIMER_INFO, exists.
 * Each tick loads all open measures, and a measure whose age has reached its current level's
 * timeout is moved to the next longer level of its plan. A value-changed message is then published
 * with the old and new level ids. getTimeInSeconds reduces every level's timeout to seconds, so
 * levels with different units can be compared.
 */
package de.calrabex.process.escalationtracking;

import de.calrabex.entities.escalationlevel.EscalationLevel;
import de.calrabex.entities.escalationlevel.EscalationLevelPK;
import de.calrabex.entities.escalationplan.EscalationPlan;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.kernel.AbstractProcessBean;
import de.calrabex.persistency.messageObjects.AddMessageObject;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Resource;
import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.ObjectMessage;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RunAs("User")
@MessageDriven(mappedName = "CALRABEX_TOPIC", activationConfig =
{
    @ActivationConfigProperty(propertyName = "messageSelector", propertyValue = "JMSType='CALRABEX' AND ((CALRABEXType='TIMEOUT' AND CALRABEXClass='de.calrabex.process.escalationtracking.EscalationTrackingProcessBean')"
    + " OR CALRABEXClass IN('PRM'))"),
})
public class EscalationTrackingProcessBean extends AbstractProcessBean {

    // Key for the single recurring timer; createTimeIfNotExists checks for it first, so repeated
    // inserts do not add more timers.
    private static final String TIMER_INFO = "MMGT Escalation Tracking Timer";

    // Unit codes matched against an escalation level's time unit in getTimeInSeconds.
    private static final int TIMEUNIT_MINUTES = 0;
    private static final int TIMEUNIT_HOURS = 1;
    private static final int TIMEUNIT_DAYS = 2;
    private static final int TIMEUNIT_WEEKS = 3;
    private static final int TIMEUNIT_MONTHS = 4;
    private static final int TIMEUNIT_YEARS = 5;

    @PersistenceContext private EntityManager em;

    // Used both as the first delay and as the interval for createTimer, one minute if read as
    // milliseconds; an injected environment entry overrides it.
    @Resource private int escalationTimer = 60000;

    @Override
    protected void onInsertMessage(ObjectMessage message, AddMessageObject addMessageObject) {
        if (addMessageObject.getEntityPK() instanceof ProblemResolutionMeasurePK) {
            onInsertProblemResolutionMeasureMessage(message, addMessageObject);
        }
    }

    private final void onInsertProblemResolutionMeasureMessage(ObjectMessage message, AddMessageObject addMessageObject) {
        createTimeIfNotExists();
    }

    private final void createTimeIfNotExists() {
        if (getTimer(TIMER_INFO) == null) {
            createTimer(escalationTimer, escalationTimer, TIMER_INFO);
        }
    }

    @Override
    protected void onTimeout(Serializable preference) {
        // The timer payload is not used; every tick rescans all open measures.
        processOpenMeasures();
    }

    private final void processOpenMeasures() {
        for (ProblemResolutionMeasure problemResolutionMeasure: (List<ProblemResolutionMeasure>) em.createNamedQuery("ProblemResolutionMeasure.findOpen").getResultList()) {
            processOpenMeasure(problemResolutionMeasure);
        }
    }

    private final void processOpenMeasure(ProblemResolutionMeasure problemResolutionMeasure) {
        final java.util.Date creationDate = problemResolutionMeasure.view().getCreationDate();
        final EscalationPlan escalationPlan = problemResolutionMeasure.getEscalationPlan();
        final EscalationLevel currentEscalationLevel = problemResolutionMeasure.getEscalationLevel();

        // A measure without a creation date, plan or level cannot be timed, so it is skipped on
        // every tick.
        if (creationDate == null || escalationPlan == null || currentEscalationLevel == null) {
            return;
        }

        final long timeSinceCreation = (new java.util.Date().getTime() - creationDate.getTime()) / 1000;
        final long timeForCurrentEscalationLevel = getTimeInSeconds(currentEscalationLevel.view().getTimeout(), currentEscalationLevel.view().getTimeUnit());

        if (timeSinceCreation < timeForCurrentEscalationLevel) {
            return;
        }

        // Example: a measure created 3 hours ago (10,800 s) sits at a 2 HOURS level (7,200 s), so
        // its age has passed that level. With plan levels of 1 HOUR, 2 HOURS, 1 DAY and 3 DAYS,
        // the next level is 1 DAY (86,400 s), even though that level's own time has not yet
        // elapsed.
        final EscalationLevel newEscalationLevel = getNextEscalationLevel(escalationPlan.getEscalationLevels(), timeForCurrentEscalationLevel);

        // A null result means the plan has no longer level, so a measure at the top level stays
        // there.
        if (newEscalationLevel == null || newEscalationLevel.equals(currentEscalationLevel)) {
            return;
        }

        problemResolutionMeasure.setEscalationLevel(newEscalationLevel);

        publishValueChangedMessage(problemResolutionMeasure.getPrimaryKey(), "PRM", 2, currentEscalationLevel == null ? null : ((EscalationLevelPK)currentEscalationLevel.getPrimaryKey()).getEscalationLevelId(), newEscalationLevel == null ? null : ((EscalationLevelPK)newEscalationLevel.getPrimaryKey()).getEscalationLevelId());
    }

    // Returns the level with the smallest time strictly above the current level's time. Shorter or
    // equal levels are never chosen, and when candidates tie, the first one iterated wins.
    private final EscalationLevel getNextEscalationLevel(java.util.Collection<EscalationLevel> escalationLevels, long timeForCurrentEscalationLevel) {
        EscalationLevel nextEscalationLevel = null;
        long timeForNextEscalationLevel = 0;

        for (EscalationLevel escalationLevel : escalationLevels) {
            final long timeForEscalationLevel = getTimeInSeconds(escalationLevel.view().getTimeout(), escalationLevel.view().getTimeUnit());

            if (timeForEscalationLevel > timeForCurrentEscalationLevel && (nextEscalationLevel == null || timeForEscalationLevel < timeForNextEscalationLevel)) {
                nextEscalationLevel = escalationLevel;
                timeForNextEscalationLevel = timeForEscalationLevel;
            }
        }

        return nextEscalationLevel;
    }

    // Converts a level's timeout to seconds; an unknown unit code leaves the value unchanged, so
    // it is treated as seconds.
    private final static long getTimeInSeconds(int timeout, int timeUnit) {
        long timeInSeconds = timeout;
        switch (timeUnit) {
            case TIMEUNIT_MINUTES:
                timeInSeconds = timeout * 60;
                break;
            case TIMEUNIT_HOURS:
                timeInSeconds = timeout * 3600;
                break;
            case TIMEUNIT_DAYS:
                timeInSeconds = timeout * 24 * 3600;
                break;
            case TIMEUNIT_WEEKS:
                timeInSeconds = timeout * 7 * 24 * 3600;
                break;
            // Months and years have no fixed length, so they are measured from now to now plus the
            // timeout on the calendar. One month from the 31st of January comes to 28 or 29 days,
            // and one month from the 1st of March to 31 days.
            case TIMEUNIT_MONTHS:
            case TIMEUNIT_YEARS:
                java.util.Calendar cal1 = java.util.Calendar.getInstance();
                if (timeUnit == TIMEUNIT_MONTHS) {
                    cal1.add(java.util.Calendar.MONTH, timeout);
                } else {
                    cal1.add(java.util.Calendar.YEAR, timeout);
                }
                final java.util.Date date1 = cal1.getTime();
                final java.util.Date date2 = java.util.Calendar.getInstance().getTime();
                timeInSeconds = (date1.getTime() - date2.getTime()) / 1000;
                break;
        }
        return timeInSeconds;
    }

}
