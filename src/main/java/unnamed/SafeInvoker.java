/*
 * Runs the wrapped Function0 and reports any Exception it throws, wrapped with the current
 * thread's name, instead of passing it on. The result is always Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SafeInvoker extends Lambda implements Function0 {
    public final Function0 action;

    public SafeInvoker(Function0 action) {
        super(0);
        this.action = action;
    }

    @Override
    public final Object invoke() {
        try {
            // The action's own return value is discarded, and only Exception subclasses are
            // caught.
            this.action.invoke();
        } catch (Exception e) {
            Exception exc = new Exception("Exception catch in '" + Thread.currentThread().getName() + "' thread", e);
            CrashReporter.report(new CaughtException(exc));
        }
        return UnitValue.INSTANCE;
    }
}
