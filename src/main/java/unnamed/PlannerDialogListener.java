/*
 * Handles planner dialog events on behalf of YourPlannerFragment, reading and changing that
 * fragment's fields directly. It shows a free-trial sheet when the limit is reached, or otherwise
 * opens the create options once. It forwards refresh and next-screen requests and handles a
 * dialog's positive and negative buttons.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class PlannerDialogListener implements DialogClickListener2 {
    public final YourPlannerFragment fragment;

    public PlannerDialogListener(YourPlannerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When the limit is reached and the host activity is valid, the free-trial sheet is shown with
     * the source "limit_reached" and nothing is opened. Otherwise isOpening lets only the first
     * call through: it posts pendingRunnable after 500 ms and opens the create options unless the
     * AI bottom sheet is visible.
     */
    public void onLimitReached() {
        YourPlannerFragment fragment = this.fragment;
        if (AppUtils2.isLimitReached(fragment.getRepository()) && AppUtils2.isActivityValid(fragment.hostActivity)) {
            Bundle bundle = BundleFactory.createBundle("come_from", "limit_reached", "is_from", "new_planner");
            BottomSheetManager.getInstance().showFreeTrialSheetWithoutCallback((FragmentActivity) fragment.hostActivity, bundle);
            return;
        }
        // isOpening is set here and never reset in this class, so later calls do nothing until the
        // fragment clears it.
        if (!fragment.isOpening) {
            fragment.isOpening = true;
            if (fragment.pendingRunnable != null) {
                fragment.getMainHandler().postDelayed(fragment.pendingRunnable, 500L);
            }
            Fragment fragment2 = fragment.aiBottomSheet;
            if (fragment2 == null || !fragment2.isVisible()) {
                fragment.openCreateOptions();
            }
        }
    }

    public void refresh() {
        YourPlannerFragment fragment = this.fragment;
        String tag = fragment.TAG;
        fragment.showRefreshing();
    }

    public void openNextScreen() {
        YourPlannerFragment fragment = this.fragment;
        ViewUtils.openScreen(fragment.hostActivity, fragment, false, true);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; any other value returns
        // without cancelling the dialog.
        if (which != -2) {
            if (which != -1) {
                return;
            }
            if (dialog != null) {
                dialog.cancel();
            }
            YourPlannerFragment fragment = this.fragment;
            try {
                if (AppUtils2.isActivityValid(fragment.hostActivity)) {
                    // Opens the system app-details settings screen for this package, with request
                    // code 123 for the fragment's onActivityResult. Failures are printed.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", fragment.hostActivity.getPackageName(), (String) null));
                    fragment.startActivityForResult(intent, 123);
                }
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
