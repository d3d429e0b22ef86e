/*
 * Runs one token check chosen by the constructor's mode. In mode 0, a stored non-empty FCM token
 * ends the call with nothing done. In every other case, including a missing token, the listener is
 * dismissed if one was given.
 */
package unnamed;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenAction {
    public final int mode;
    public final Activity activity;
    public final LoginRequest callback;
    public final LoadCallback2 listener;
    public final boolean retry;

    public FcmTokenAction(Activity activity, LoginRequest callback, LoadCallback2 listener, boolean retry, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
        this.retry = retry;
    }

    public final void checkTokenAndProceed() {
        switch (this.mode) {
            case 0: {
                // Only proceeds when no FCM token is available yet
                if (AppPreferences.getInstance().getFcmToken() != null) {
                    CharSequence token = AppPreferences.getInstance().getFcmToken();
                    Intrinsics.checkNotNullExpressionValue(token, "getFCMToken(...)");
                    // A token that is present but zero length counts as missing, so it falls
                    // through to the dismiss below.
                    if (token.length() != 0) {
                        return;
                    }
                }
                LoadCallback2 listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onDismiss();
                }
                return;
            }
            default: {
                LoadCallback2 listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onDismiss();
                }
                break;
            }
        }
    }
}
