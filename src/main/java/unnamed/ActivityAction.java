package unnamed;

import com.ui.activity.PW_BusinessCardMainActivity;

/**
 * A deferred step of the main screen, told apart by kind: 0 runs when the exact-alarm dialog goes
 * and resumes the child screens (as the flow does when no dialog is needed); 2 is posted 500 ms
 * after a toolbar tap and lets taps through again.
 */
public final class ActivityAction implements Runnable {
    public final PW_BusinessCardMainActivity activity;
    public final int kind;

    public ActivityAction(PW_BusinessCardMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (AppUtils2.isActivityAlive(activity)) {
                    activity.resumeChildFragments();
                }
                return;
            case 2:
                activity.isClickBlocked = false;
                return;
            default:
        }
    }
}
