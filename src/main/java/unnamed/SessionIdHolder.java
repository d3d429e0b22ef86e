package unnamed;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * A callback keyed by kind that holds its target: kind 17 is the document scanner's failure listener
 * (its twin DelegatingHandler handles the success), kind 0 the survey option adapter's listener, and
 * a queued job keeps its action for ScreenshotWorker. Nothing in the tree shows what a failure or an
 * option choice does, so it only keeps what it was given.
 */
public final class SessionIdHolder implements OnFailureListener {
    public final Object target;
    public final int kind;
    public Object action;
    public Exception failure;

    public SessionIdHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        this.failure = exception;
    }
}
