package de.calrabex.connector.complaint.spi;

import java.util.Collection;
import java.util.Iterator;
import java.util.TimerTask;
import java.util.logging.Logger;

import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkManager;

/**
 * Shares the adapter's work values view, so it must lock that same collection while iterating.
 */
public final class ScheduleWorkTimerTask extends TimerTask {

    private static final Logger LOGGER = Logger.getLogger(ScheduleWorkTimerTask.class.getName());
    private final WorkManager workManager;
    private final Collection work;

    public ScheduleWorkTimerTask(final WorkManager workManager, final Collection work) {

        this.workManager = workManager;
        this.work = work;
    }

    @Override
    public final void run() {

        // The lock is the view's backing map in practice only if the view returns itself as the
        // monitor; the adapter locks the map.
        synchronized (this.work) {

            for (Iterator iterator = this.work.iterator(); iterator.hasNext();) {
                try {

                    // A scheduling failure for one work is logged and the loop moves on to the
                    // next.
                    this.workManager.scheduleWork((Work) iterator.next());
                } catch (WorkException workException) {

                    ScheduleWorkTimerTask.LOGGER.severe("Failed to schedule work.");
                }
            }
        }
    }

}
