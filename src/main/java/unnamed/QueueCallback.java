package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * The handwriting recognizer's task listeners (TaskRunnable5 kind 7), chosen by kind: 22 hands the
 * recognition result to the Function1 in target (a TextRecognitionCallback), 23 hands a failure to
 * the ActionDispatcher in target, as TextRecognitionCallback kind 0 does.
 */
public final class QueueCallback implements OnSuccessListener, OnFailureListener {
    public final Object target;
    public final int kind;

    public QueueCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (this.kind == 22) {
            ((Function1) this.target).invoke(result);
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (this.kind == 23) {
            ((ActionDispatcher) this.target).handleError(e);
        }
    }
}
