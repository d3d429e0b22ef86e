/*
 * Runnable that passes the stored bundle to Analytics.getInstance().track, together with a
 * callback object built around this runnable. Kind 0 builds an ActionDispatcher2 with code 7, and
 * any other kind builds an ActionRouter with code 0. finishIntro lets code holding this runnable
 * close the owner's current activity.
 */
package unnamed;

import android.os.Bundle;

public final class BundleRunnable implements Runnable {
    public final int kind;
    public final Bundle bundle;
    public final PointsBottomSheet owner;

    public BundleRunnable(PointsBottomSheet owner,Bundle bundle,int kind) {
        this.kind = kind;
        this.bundle = bundle;
        this.owner = owner;

    }

    @Override
    public final void run() {

        Analytics analytics;

        switch (this.kind){
            case 0:
                analytics = Analytics.getInstance();
                ActionDispatcher2 dispatcher = new ActionDispatcher2(this, 7);
                analytics.track(bundle, dispatcher);
                break;
            default:
                analytics = Analytics.getInstance();
                ActionRouter router = new ActionRouter( this,0);
                analytics.track(bundle, router);
        }
    }

    /** Closes the intro screen the exit sheet sits on; a sheet on any other screen leaves it open. */
    public final void finishIntro() {
        android.app.Activity activity = owner.getActivity();
        // The null check covers owner.getActivity() returning no activity. The validity check
        // comes before the type check, so an activity that is already closing is never finished a
        // second time.
        if (activity != null && AppUtils2.isActivityValid(activity) && activity instanceof com.ui.fragment.intro.activity.PW_IntroActivity) {
            activity.finish();
        }
    }
}
