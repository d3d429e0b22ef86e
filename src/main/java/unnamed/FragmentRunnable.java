/*
 * Posted action for PreTrialSuccessDialog: kind 0 closes the dialog, and any other kind resizes
 * its root layout to a fraction of the screen width.
 */
package unnamed;

import android.content.res.Resources;
import android.view.ViewGroup;

public final class FragmentRunnable implements Runnable {
    public final int kind;
    public final PreTrialSuccessDialog fragment;

    public FragmentRunnable(PreTrialSuccessDialog fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> fragment.closeDialog();
            default -> {
                PreTrialSuccessDialog self = fragment;
                // Skipped unless AppUtils2.isActivityValid accepts the dialog's current activity.
                if (AppUtils2.isActivityValid(self.getActivity())) {
                    ViewGroup.LayoutParams params = self.rootLayout.getLayoutParams();
                    // The width comes from the system display metrics: on a screen 1080 pixels
                    // wide, the root gets 540 in landscape and 720 in portrait.
                    int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                    if (AppUtils2.isLandscape(self.getActivity())) {
                        params.width = (int) (screenWidth / 2f);
                    } else {
                        params.width = (int) (screenWidth / 1.5f);
                    }
                    self.rootLayout.setLayoutParams(params);
                }
            }
        }
    }
}
