/*
 * Bridges Play services task failures and activity results to a Kotlin callback. A failure passes
 * the exception to the callback, and a success hands the ActivityResult, together with the
 * callback, to LoginFragment.M0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.activity.result.ActivityResult;
import com.facebook.login.LoginFragment;
import com.google.android.gms.tasks.OnFailureListener;

public final class LoginTaskListener implements OnFailureListener, ResultCallback {
    public final int kind;
    public final Function1 callback;

    @Override
    public void onSuccess(Object obj) {
        // The value must be an ActivityResult, or the cast throws ClassCastException.
        LoginFragment.M0(this.callback, (ActivityResult) obj);
    }

    @Override
    public void onFailure(Exception e) {
        int i = this.kind;
        Function1 activityCallback2;
        // Both branches do the same work, so every kind reports a failure alike, and with a null
        // callback nothing is invoked after e is checked.
        switch (i) {
            case 0:
                Preconditions2.checkNotNullParameter(e, "e");
                activityCallback2 = this.callback;
                if (activityCallback2 != null) {
                    activityCallback2.invoke(e);
                }
                return;
            default:
                Preconditions2.checkNotNullParameter(e, "e");
                activityCallback2 = this.callback;
                if (activityCallback2 != null) {
                    activityCallback2.invoke(e);
                }
                return;
        }
    }

    public LoginTaskListener(String str, Function1 activityCallback2, int i) {
        this.kind = i;
        this.callback = activityCallback2;
    }

    public LoginTaskListener(Function1 callback) {
        this.kind = 2;
        this.callback = callback;
    }
}
