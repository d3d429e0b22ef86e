package unnamed;

/**
 * Unchecked exception base that carries a message, for ArgumentException.
 */
public class BaseRuntimeException extends RuntimeException {

    public BaseRuntimeException(String message) {
        super(message);
    }
}
