/*
 * Unchecked IllegalArgumentException subtype whose constructors mirror the superclass's
 * no-argument, message, message-and-cause and cause forms.
 */
package unnamed;

public class IllegalInputException extends IllegalArgumentException {

    public IllegalInputException() {
    }

    public IllegalInputException(String message) {
        super(message);
    }

    public IllegalInputException(String message, Throwable cause) {
        super(message, cause);
    }

    public IllegalInputException(Throwable cause) {
        super(cause);
    }
}
