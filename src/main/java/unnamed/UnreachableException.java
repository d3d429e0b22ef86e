/*
 * Unchecked exception offering the four standard constructors: none, message, message with cause,
 * and cause alone.
 */
package unnamed;

public class UnreachableException extends RuntimeException {
    public UnreachableException() {
    }

    public UnreachableException(String str) {
        super(str);
    }

    public UnreachableException(String str, Throwable cause) {
        super(str, cause);
    }

    public UnreachableException(Throwable cause) {
        super(cause);
    }
}
