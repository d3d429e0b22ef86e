/*
 * Calls a lifecycle listener's onProceed: for kind 0 only when no FCM token is stored, and for any
 * other kind unconditionally.
 */
package unnamed;

import android.app.Activity;

public final class FcmTokenTask {
    public final int kind;
    public final Activity activity;
    public final Object helper;
    public final LifecycleListener listener;
    public final boolean shouldNotify;

    public FcmTokenTask(Activity activity, Object helper, LifecycleListener listener,
                  boolean shouldNotify, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.helper = helper;
        this.listener = listener;
        this.shouldNotify = shouldNotify;
    }

    public final void notifyIfNoToken() {
        switch (kind) {
            // The token counts as absent when the preference returns null or an empty string; a
            // stored token makes this kind do nothing.
            case 0 -> {
                if (AppPreferences.getInstance().getFcmToken() == null
                        || ((CharSequence) AppPreferences.getInstance().getFcmToken()).length() == 0) {
                    LifecycleListener listener = this.listener;
                    // A null listener makes either branch do nothing.
                    if (listener != null) {
                        listener.onProceed();
                    }
                }
            }
            default -> {
                LifecycleListener listener = this.listener;
                if (listener != null) {
                    listener.onProceed();
                }
            }
        }
    }
}
