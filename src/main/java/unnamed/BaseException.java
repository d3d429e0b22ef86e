package unnamed;

/**
 * Unchecked exception base that carries only a message (MessageException).
 */
public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
