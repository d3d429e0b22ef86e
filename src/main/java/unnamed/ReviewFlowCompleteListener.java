package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of the in-app review flow the rating prompt launches. The review API
 * doesn't tell whether the user left a review, so a finished flow needs no action here; its
 * failure is logged by the failure listener added beside it.
 */
public final class ReviewFlowCompleteListener implements OnCompleteListener {
    /** Which caller built the listener (5: the rating prompt's review flow). */
    public final int kind;

    public ReviewFlowCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
    }
}
