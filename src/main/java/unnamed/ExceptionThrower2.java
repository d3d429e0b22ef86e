/*
 * Kotlin zero-argument function that, when invoked, rethrows its stored exception as it is,
 * checked or not, without wrapping it or declaring it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExceptionThrower2 extends Lambda implements Function0 {
    public final Exception exception;

    public ExceptionThrower2(Exception exception) {
        super(0);
        this.exception = exception;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        // sneakyThrow never returns normally; its declared return type only lets the call stand
        // after throw.
        throw ExceptionThrower2.<RuntimeException>sneakyThrow(this.exception);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
