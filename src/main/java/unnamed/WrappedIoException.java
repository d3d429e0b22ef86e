/*
 * Carries an IOException as the cause of a WrappedException.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIoException extends WrappedException {
    public WrappedIoException(IOException cause) {
        super(cause);
    }
}
