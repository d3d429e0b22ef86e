/*
 * Final exception type that passes its message straight to BaseRuntimeException.
 */
package unnamed;

public final class ArgumentException extends BaseRuntimeException {

    public ArgumentException(String message) {
        super(message);
    }
}
