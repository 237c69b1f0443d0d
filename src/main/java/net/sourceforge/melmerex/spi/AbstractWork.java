package net.sourceforge.melmerex.spi;

import javax.resource.spi.work.Work;

/**
 * Default work to develop another work.
 */
public abstract class AbstractWork implements Work {

    /**
     * Starts false; only release() changes it, and nothing in this class sets it back.
     */
    private volatile Boolean isReleased = Boolean.FALSE;

    /* (non-Javadoc)
     * @see javax.resource.spi.work.Work#release()
     */
    public void release() {
        synchronized (isReleased) {
            isReleased = Boolean.TRUE;
        }
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.work.Work#run()
     */
    public void run() {
    }

    /**
     * @return true if the work is released, false otherwise
     */
    protected final boolean isReleased() {
        synchronized (isReleased) {
            return isReleased.booleanValue();
        }
    }
    
}
