package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * A follow-up step told apart by its kind, holding the object it acts on (owner) and the value it
 * carries. Kind 20 finishes the intent of a messaging service once its task completes; kind 9,
 * after a config write succeeded, makes the written entry the loader's cached one and passes it on.
 * A widget dialog keeps its activity and design in one (owner, value); the planner list hands one
 * to a resource download as its follow-up.
 */
public final class UpstreamDiscardedEvent implements OnCompleteListener, SuccessContinuation, DownloadCallback {

    public final int kind;
    public final Object owner;
    public final Object value;

    public UpstreamDiscardedEvent(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 20) {
            ((EnhancedIntentService) owner).finishIntent((Intent) value);
        }
    }

    @Override
    public Task then(Object written) {
        BlockingTaskLoader loader = (BlockingTaskLoader) owner;
        Task result = Tasks.forResult(value);
        synchronized (loader) {
            loader.cachedTask = result;
        }
        return result;
    }
}
