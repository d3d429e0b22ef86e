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
        this.successDialog = null;
    }

    /**
     * The purchase-success sheet's tasks: kind 0 is the layout task it posts on every start and
     * tablet configuration change, any other kind the close it hands to its dialog's dismissal.
     */
    public final PurchaseSuccessDialog successDialog;

    public LayoutRunnable(PurchaseSuccessDialog purchaseSuccessDialog, int kind) {
        this.kind = kind;
        this.host = null;
        this.successDialog = purchaseSuccessDialog;
    }

    @Override
    public final void run() {
        if (successDialog != null) {
            runForSuccessDialog();
            return;
        }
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

    /**
     * Sizes the purchase-success sheet as the pre-trial sheet is sized (tablets only: half the
     * screen width in landscape, two thirds in portrait), or closes it once its dialog is gone.
     */
    private void runForSuccessDialog() {
        PurchaseSuccessDialog dialog = this.successDialog;
        if (this.kind == 0) {
            if (dialog.rootLayout != null && AppUtils2.isTablet(dialog.getActivity())) {
                ViewGroup.LayoutParams layoutParams = dialog.rootLayout.getLayoutParams();
                int width = Resources.getSystem().getDisplayMetrics().widthPixels;
                if (AppUtils2.isLandscape(dialog.getActivity())) {
                    layoutParams.width = (int) (((float) width) / 2.0f);
                } else {
                    layoutParams.width = (int) (((float) width) / 1.5f);
                }
                dialog.rootLayout.setLayoutParams(layoutParams);
            }
            return;
        }
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
