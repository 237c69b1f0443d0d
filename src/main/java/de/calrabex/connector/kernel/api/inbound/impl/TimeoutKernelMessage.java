package de.calrabex.connector.kernel.api.inbound.impl;

import de.calrabex.connector.kernel.api.KernelTimer;
import de.calrabex.connector.kernel.api.inbound.KernelMessage;

/**
 * The messages sent by the kernel if one of the created timers expired.
 *
 *
 */
public final class TimeoutKernelMessage implements KernelMessage {

    private final KernelTimer kernelTimer;

    /**
     * Creates a new instance of this class for an expired timer.
     *
     * @param kernelTimer       the timer which has expired
     */
    public TimeoutKernelMessage(final KernelTimer kernelTimer) {
        // No null check here, so a message may carry a null timer.
        this.kernelTimer = kernelTimer;
    }

    /**
     * Gets the expired timer.
     *
     * @return a timer representation
     */
    public final KernelTimer getKernelTimer() {
        // Returns the same timer instance that was passed in.
        return kernelTimer;
    }
}
