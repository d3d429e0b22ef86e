/*
 * Runnable that hands its stored bundle to the default Analytics2 instance's trackExitReason,
 * together with a callback object that wraps this task.
 */
package unnamed;

import android.os.Bundle;

public final class DeferredBundleTask implements Runnable{
    /**
     * Chooses the callback in run: 0 builds a NotificationHandler, and any other value builds a
     * CallbackAdapter; both receive this task.
     */
    public final int kind;

    public final Bundle bundle;
    public final BundleTaskHost owner;
    public DeferredBundleTask(
            BundleTaskHost owner, Bundle bundle, int kind) {
        this.kind = kind;
        this.bundle = bundle;
        this.owner = owner;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Analytics2 firebaseAnalyticsManager = Analytics2.getDefaultInstance();
                NotificationHandler apiRequestCancelledListener = new NotificationHandler(this, 9);
                firebaseAnalyticsManager.trackExitReason(bundle, apiRequestCancelledListener);

                break;
        default:
            Analytics2 firebaseAnalyticsManager1 = Analytics2.getDefaultInstance();
            CallbackAdapter apiRequestCancelledListener1 = new CallbackAdapter(this, 12);
            firebaseAnalyticsManager1.trackExitReason(bundle, apiRequestCancelledListener1);
        }
    }
}
