package de.calrabex.connector.complaint.spi;

import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;
import java.util.logging.Logger;

import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkManager;

/**
 * Shares the adapter's work map, so it must lock that same map while iterating its values.
 */
public final class ScheduleWorkTimerTask extends TimerTask {

    private static final Logger LOGGER = Logger.getLogger(ScheduleWorkTimerTask.class.getName());
    private final WorkManager workManager;
    private final Map work;

    public ScheduleWorkTimerTask(final WorkManager workManager, final Map work) {

        this.workManager = workManager;
        this.work = work;
    }

    @Override
    public final void run() {

        // The adapter locks the same map while it adds or removes work.
        synchronized (this.work) {

            for (Iterator iterator = this.work.values().iterator(); iterator.hasNext();) {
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
