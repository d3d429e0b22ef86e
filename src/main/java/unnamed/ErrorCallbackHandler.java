/*
 * Adapts one Function1 to two callback interfaces. As an ActivityResultCallback it hands the
 * ActivityResult straight to the function. As a Play services OnFailureListener it hands the
 * exception on, and does nothing when the function is null. The one-argument constructor fixes
 * kind at 2.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.functions.Function1;

public final class ErrorCallbackHandler implements ActivityResultCallback, OnFailureListener {
    public final int kind;
    public final Function1 callback;

    public ErrorCallbackHandler(String label, Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    public ErrorCallbackHandler(Function1 callback) {
        this.kind = 2;
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Unlike onFailure, there is no null check here, so the cast and the call assume an
        // ActivityResult argument and a non-null callback.
        this.callback.invoke((ActivityResult) obj);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        // Both branches act alike, so kind 0, 2 or any other value forwards the exception whenever
        // the callback is set.
        switch (this.kind) {
            case 0:
                Function1 callback1 = this.callback;
                if (callback1 != null) {
                    callback1.invoke(exception);
                    break;
                }
                break;
            default:
                Function1 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(exception);
                    break;
                }
                break;
        }
    }
}
