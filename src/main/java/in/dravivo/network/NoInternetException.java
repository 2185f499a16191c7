package in.dravivo.network;

import java.io.IOException;

/**
 * Exception to be thrown when Internet Connection is not available.
 * This should be handled on code catching the NoInternetException separately.
 */
@SuppressWarnings("unused")
public class NoInternetException extends IOException {
    public NoInternetException() {
        super();
    }

    public NoInternetException(String detailMessage) {
        super(detailMessage);
    }

    public NoInternetException(String message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * The message is the cause's toString, or null when the cause is null.
     */
    public NoInternetException(Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
    }
}
