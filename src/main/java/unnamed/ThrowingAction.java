/*
 * Action whose invoke always throws the exception given at construction, and does not wrap checked
 * exceptions.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThrowingAction extends Lambda implements Function0 {
    public final Exception exception;

    public ThrowingAction(Exception exception) {
        super(0);
        this.exception = exception;
    }

    @Override // unnamed.Action3
    public final Object invoke() {
        // sneakyThrow never returns; the throw keyword is only there for the compiler. A null
        // exception makes the JVM throw NullPointerException instead.
        throw ThrowingAction.<RuntimeException>sneakyThrow(this.exception);
    }

    // Rethrows the stored exception unchanged, even though it may be checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
