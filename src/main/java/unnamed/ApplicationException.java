/*
 * Checked exception carrying a message and, optionally, the exception that caused it.
 */
package unnamed;

public class ApplicationException extends Exception {

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Exception e) {
        super(message, e);
    }
}
