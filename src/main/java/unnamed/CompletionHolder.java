package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * The completed state of a job or continuation that ended with a failure: it holds the cause and a
 * handled flag, so that a state can be told apart from a success value (see ErrorHandlerBase).
 * The flag is read and changed only through handledUpdater.
 */
public class CompletionHolder {
    public static final AtomicIntegerFieldUpdater handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CompletionHolder.class, "_handled");

    public final Throwable cause;

    private volatile int _handled;

    public CompletionHolder(boolean handled, Throwable cause) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }
}
