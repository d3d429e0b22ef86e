/*
 * An Action3 whose invoke always throws the held exception unchanged. A generic cast lets checked
 * exceptions escape without being wrapped or declared.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExceptionThrower extends Lambda implements Function0 {
    public final Exception exception;

    public ExceptionThrower(Exception exception) {
        super(0);
        this.exception = exception;
    }

    public final Object invoke() {
        // rethrow never returns normally; the throw keyword only lets invoke end without returning
        // a value.
        throw rethrow(this.exception);
    }

    // Throws the given exception without declaring it, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
