/*
 * An Error for unimplemented operations; the no-argument constructor sets bit 1 of the defaults
 * mask, so the fixed default message replaces the null one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotImplementedError extends Error {
    public NotImplementedError() {
        this(null, 1, null);
    }

    public NotImplementedError(String message, int defaultsMask, DefaultConstructorMarker defaultArgMarker) {
        this((defaultsMask & 1) != 0 ? "An operation is not implemented." : message);
    }

    public NotImplementedError(String message) {
        super(message);
    }
}
