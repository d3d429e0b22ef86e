package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import java.util.concurrent.Callable;

/**
 * One class serves four continuations, chosen by kind.
 */
public final class CrashlyticsContinuation implements Continuation {
    public final int kind;
    public final Callable callable;

    public CrashlyticsContinuation(final Callable callable, final int kind) {
        this.kind = kind;
        this.callable = callable;
    }

    @Override
    public final Object then(final Task task) {
        // Any kind outside 0 to 2 falls through to the default branch, so callers must pass a
        // known value.
        return switch (this.kind) {
            case 0 -> CrashlyticsWorker.b(this.callable, task);
            case 1 -> CrashlyticsWorker.g(this.callable, task);
            case 2 -> CrashlyticsWorker.a(this.callable, task);
            default -> CrashlyticsWorker.f(this.callable, task);
        };
    }
}
