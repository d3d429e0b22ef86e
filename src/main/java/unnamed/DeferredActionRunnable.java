/*
 * Runs one deferred step on a promotion dialog, chosen by the mode given at construction. Mode 0
 * records a close event and then dismisses the dialog. Any other mode makes the dialog's root
 * layout visible again. Only that branch first checks that the attached activity is alive and the
 * fragment is added.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.view.View;

import java.util.WeakHashMap;

public final class DeferredActionRunnable implements Runnable {

    public final CrossDevicePromotionDialog fragment;
    public final int mode;

    public DeferredActionRunnable(CrossDevicePromotionDialog dialog, int i) {
        this.mode = i;
        this.fragment = dialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CrossDevicePromotionDialog crossDevicePromotionDialog = this.fragment;
                crossDevicePromotionDialog.trackEvent(PromotionEvent.CLOSE);
                // dismissAllowingStateLoss still closes the dialog after the host's state has been
                // saved, where a plain dismiss would throw.
                crossDevicePromotionDialog.dismissAllowingStateLoss();
                return;
            default:
                CrossDevicePromotionDialog crossDevicePromotionDialog2 = this.fragment;
                if (AppUtils2.isActivityAlive(crossDevicePromotionDialog2.attachedActivity) && crossDevicePromotionDialog2.isAdded()) {
                    View view = crossDevicePromotionDialog2.rootLayout;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        // Asks for window insets to be dispatched again now that the layout is
                        // shown, so inset handling runs on the visible view.
                        ViewCompat.requestApplyInsets(view);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
