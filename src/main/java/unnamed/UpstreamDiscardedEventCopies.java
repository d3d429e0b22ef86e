package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * UpstreamDiscardedEvent's kind 20, moved here unchanged: firebase-messaging's step that finishes
 * a service intent once its task completes (finishIntent, which the served library keeps
 * private). Only the left-out EnhancedIntentService copy builds this kind; the app's messaging
 * service is the served library's. Kind 9, also moved here unchanged: after a config write
 * succeeded, makes the written entry the loader's cached one and passes it on; only the left-out
 * BlockingTaskLoader copy (firebase's config-storage client, which nothing running constructs)
 * builds it. This file stays on left-out.txt.
 */
final class UpstreamDiscardedEventCopies implements OnCompleteListener, SuccessContinuation {

    public final int kind;
    public final Object owner;
    public final Object value;

    public UpstreamDiscardedEventCopies(int kind, Object owner, Object value) {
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
