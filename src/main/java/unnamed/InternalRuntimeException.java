package unnamed;

/**
 * Unchecked exception for internal failures; it adds no fields beyond RuntimeException.
 */
public class InternalRuntimeException extends RuntimeException {

    /**
     * Fixed id keeps the serialized form compatible across builds.
     */
    private static final long serialVersionUID = -7288819855864183578L;

    /**
     * Constructs a new {@code InternalRuntimeException} instance.
     */
    public InternalRuntimeException() {
        super();
    }

    /**
     * Constructs a new {@code InternalRuntimeException} instance with a detail message.
     *
     * @param message the message
     */
    public InternalRuntimeException(final String message) {
        super(message);
    }
}
