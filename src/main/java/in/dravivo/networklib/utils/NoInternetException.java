package in.dravivo.networklib.utils;

import java.io.IOException;

/**
 * Extends IOException, so any catch of IOException around a network call also catches this. Catch
 * this type first to tell a missing connection apart from other I/O failures.
 */
public class NoInternetException extends IOException {

    /**
     * No message and no cause, so getMessage() returns null.
     */
    public NoInternetException() {
    }

    /**
     * Constructs an {@code IOException} with the specified detail message.
     *
     * @param message The detail message (which is saved for later retrieval
     *                by the {@link #getMessage()} method)
     */
    public NoInternetException(String message) {
        super(message);
    }

    /**
     * Constructs an {@code IOException} with the specified detail message
     * and cause.
     * <p>
     * <p> Note that the detail message associated with {@code cause} is
     * <i>not</i> automatically incorporated into this exception's detail
     * message.
     *
     * @param message The detail message (which is saved for later retrieval
     *                by the {@link #getMessage()} method)
     * @param cause   The cause (which is saved for later retrieval by the
     *                {@link #getCause()} method).  (A null value is permitted,
     *                and indicates that the cause is nonexistent or unknown.)
     */
    public NoInternetException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs an {@code IOException} with the specified detail message
     * and cause.
     * <p>
     * <p> Note that the detail message associated with {@code cause} is
     * <i>not</i> automatically incorporated into this exception's detail
     * message.
     *
     * @param cause The cause (which is saved for later retrieval by the
     *              {@link #getCause()} method).  (A null value is permitted,
     *              and indicates that the cause is nonexistent or unknown.)
     */
    public NoInternetException(Throwable cause) {
        // The message defaults to cause.toString(), the cause's class name plus its message. A
        // null cause leaves both the message and the cause null.
        super((cause == null ? null : cause.toString()), cause);
    }
}
