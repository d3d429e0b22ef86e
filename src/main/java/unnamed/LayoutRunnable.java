package unnamed;

import android.content.res.Resources;
import android.view.ViewGroup;

/**
 * kind 0 closes the dialog; any other kind sizes it.
 */
public final class LayoutRunnable implements Runnable {
    public final int kind;
    public final PreTrialSuccessDialog host;

    public LayoutRunnable(PreTrialSuccessDialog preTrialSuccessDialog, int kind) {
        this.kind = kind;
        this.host = preTrialSuccessDialog;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.host.closeDialog();
                return;
            default:
                PreTrialSuccessDialog host = this.host;
                // Only tablets are resized. Width comes from the full screen metrics: 1600px gives
                // 800 in landscape, and 1200px gives 800 in portrait.
                if (AppUtils2.isTablet(host.getActivity())) {
                    ViewGroup.LayoutParams layoutParams = host.rootLayout.getLayoutParams();
                    int width = Resources.getSystem().getDisplayMetrics().widthPixels;
                    if (AppUtils2.isLandscape(host.getActivity())) {
                        layoutParams.width = (int) (((float) width) / 2.0f);
                    } else {
                        layoutParams.width = (int) (((float) width) / 1.5f);
                    }
                    host.rootLayout.setLayoutParams(layoutParams);
                }
        }
    }
}
