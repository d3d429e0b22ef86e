/*
 * Wraps a Kotlin no-argument function so that calling it never throws. Any Throwable is wrapped in
 * an Exception naming the current thread and sent to ErrorReporter, and UnitValue.INSTANCE is
 * returned either way.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SafeRunnable extends Lambda implements Function0 {
    public final Function0 callback;

    public SafeRunnable(Function0 callback2) {
        super(0);
        this.callback = callback2;
    }

    @Override
    public final Object invoke() {
        try {
            this.callback.invoke();
        } catch (Throwable th) {
            ErrorEvent errorEvent = new ErrorEvent(new Exception("Exception catch in '" + Thread.currentThread().getName() + "' thread", th));
            ErrorReporter.report(errorEvent);
        }
        return UnitValue.INSTANCE;
    }
}
