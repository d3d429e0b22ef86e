/*
 * Task continuation that ignores the previous task and runs a stored Callable. The kind value
 * decides how the callable's result becomes the continuation's value.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public final class CrashlyticsContinuation implements Continuation {
    public final int kind;
    public final Callable callable;

    public CrashlyticsContinuation(final Callable callable, final int kind) {
        this.kind = kind;
        this.callable = callable;
    }

    @Override
    public final Object then(final Task task) throws Exception {
        // Kind 2 wraps a plain value in an already-completed Task through Tasks.forResult. Every
        // other kind expects the callable to return a Task itself and casts the result, so a
        // non-Task result throws ClassCastException.
        return switch (this.kind) {
            case 0 -> (Task) this.callable.call();
            case 1 -> (Task) this.callable.call();
            case 2 -> Tasks.forResult(this.callable.call());
            default -> (Task) this.callable.call();
        };
    }
}
