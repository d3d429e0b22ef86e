package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * UpstreamDiscardedEvent's kind 20, moved here unchanged: firebase-messaging's step that finishes
 * a service intent once its task completes (finishIntent, which the served library keeps
 * private). Only the left-out EnhancedIntentService copy builds this kind; the app's messaging
 * service is the served library's. This file stays on left-out.txt.
 */
final class UpstreamDiscardedEventCopies implements OnCompleteListener {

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
}
