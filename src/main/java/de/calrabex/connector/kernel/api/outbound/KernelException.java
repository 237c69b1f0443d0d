package de.calrabex.connector.kernel.api.outbound;

/**
 * A generic exception of the CalrabexKernel Resource Adapter.
 *
 */
public final class KernelException extends Exception {

    /**
     * Fixed version identifier for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of KernelException.
     */
    public KernelException() {
        super();
    }

    /**
     * Creates a new instance of KernelException with a specified cause.
     *
     * @param cause         the cause of this exception
     */
    public KernelException(final Throwable cause) {
        // Used to wrap naming, SQL and resource failures so callers see only this checked type.
        super(cause);
    }

    /**
     * Creates a new instance of KernelException with a given text message.
     *
     * @param message       the text message
     */
    public KernelException(final String message) {
        super(message);
    }
}
