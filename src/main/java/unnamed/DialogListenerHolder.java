package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * A follow-up step whose role its creator picks (kind, target). Kind 5 runs after fetched remote
 * config values were written to the cache and answers the fetch result (target) it was made with.
 */
public final class DialogListenerHolder implements SuccessContinuation {
    public final Object target;
    public final int kind;

    public DialogListenerHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Task then(Object ignoredCacheResult) {
        return Tasks.forResult(target);
    }
}
