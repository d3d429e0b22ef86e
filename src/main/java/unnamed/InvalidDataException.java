/*
 * An unchecked exception carrying only a message, so methods that throw it need not declare it.
 */
package unnamed;

public class InvalidDataException extends RuntimeException {

    public InvalidDataException(String message) {
        super(message);
    }

}
