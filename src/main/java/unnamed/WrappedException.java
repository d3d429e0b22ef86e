/*
 * An unchecked exception with the four standard constructor forms, so it can be thrown without a
 * throws clause.
 */
package unnamed;

public class WrappedException extends RuntimeException {
    public WrappedException() {
    }

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
