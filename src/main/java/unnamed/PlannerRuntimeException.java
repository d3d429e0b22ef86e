/*
 * Unchecked Android runtime exception that carries only a message string, with no cause.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class PlannerRuntimeException extends AndroidRuntimeException {
    public PlannerRuntimeException(String description) {
        super(description);
    }
}
