/*
 * Signals a failed HTTP request as an IOException that carries a numeric status. Each constructor
 * delegates down to the three-argument form, which appends the status to the message. For example,
 * the one-int constructor with 404 gives the message "Http request failed, status code: 404".
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public static final int UNKNOWN = -1;
    private static final long serialVersionUID = 1L;
    private final int statusCode;

    public HttpStatusException(int statusCode) {
        this("Http request failed", statusCode);
    }

    @Deprecated
    public HttpStatusException(String message) {
        // The message-only form records UNKNOWN (-1) as the status.
        this(message, -1);
    }

    public HttpStatusException(String message, int statusCode) {
        this(message, statusCode, null);
    }

    public HttpStatusException(String message, int statusCode, Throwable cause) {
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
