/*
 * Runs one of several UI steps for PW_MarketplaceViewActivity, chosen by the action code given at
 * construction, so one Runnable type covers every step. It reads and writes the activity's fields
 * directly: the processing flag, the static sync-dialog flag, the scroll view's hit rectangle and
 * the planner adapter's available height. The last branch scrolls to the bottom and then posts a
 * follow-up task.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.ui.activity.PW_MarketplaceViewActivity;

public final class MarketplaceRunnable implements Runnable {
    public final int action;
    public final PW_MarketplaceViewActivity activity;

    public MarketplaceRunnable(PW_MarketplaceViewActivity parentActivity, int type) {
        this.action = type;
        this.activity = parentActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        PW_MarketplaceViewActivity activity = this.activity;
        // Codes 0 to 3 have their own branches, and any other code scrolls to the bottom.
        switch (action) {
            case 0: {
                activity.isProcessing = false;
                return;
            }
            case 1: {
                if (!AppPreferences.getInstance().isProUser()) {
                    TemplateModel templateModel = activity.templateModel;
                    // The dialog is offered only to non-pro users whose current template is marked
                    // not-for-pro and is purchased. Every other path records that the dialog was
                    // not shown.
                    if (templateModel != null && templateModel.getIsForProUser().intValue() == 0 && activity.templateModel.getIsPurchased().intValue() == 1) {
                        Bundle bundle = BundleUtils.bundleOf("is_from", "marketplace_tab");
                        Analytics2.getInstance().logEvent(bundle, "active_sync_planner_dialog_open");
                        // Two MarketplaceSyncAction handlers wrap this runnable with codes 0 and 1
                        // and are passed to the dialog.
                        DialogUtils.showSyncPlannerDialog(activity, new MarketplaceSyncAction(this, 0), new MarketplaceSyncAction(this, 1), false);
                        PW_MarketplaceViewActivity.isSyncDialogShown = true;
                        return;
                    }
                }
                PW_MarketplaceViewActivity.isSyncDialogShown = false;
                return;
            }
            case 2: {
                // Copies the scroll view's current hit rectangle into the Rect that the activity
                // holds.
                activity.scrollView.getHitRect(activity.scrollViewHitRect);
                return;
            }
            case 3: {
                if (activity.plannerAdapter != null) {
                    // Starts from the content layout height and subtracts its own margins, then
                    // the height and margins of the toolbar and of the tabs when they exist, then
                    // 20dp of padding. Example: content 1000px, no margins, toolbar 150px, tabs
                    // 100px and density 2 give 1000 - 150 - 100 - 40 = 710.
                    int height = activity.contentLayout.getHeight();
                    boolean syncDialogShown = PW_MarketplaceViewActivity.isSyncDialogShown;
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.contentLayout.getLayoutParams();
                    if (layoutParams != null) {
                        height -= layoutParams.topMargin + layoutParams.bottomMargin;
                    }
                    View toolbarView = activity.toolbarView;
                    if (toolbarView != null) {
                        height -= toolbarView.getHeight();
                        ViewGroup.MarginLayoutParams toolbarParams = (ViewGroup.MarginLayoutParams) activity.toolbarView.getLayoutParams();
                        if (toolbarParams != null) {
                            height -= toolbarParams.topMargin + toolbarParams.bottomMargin;
                        }
                    }
                    View tabsView = activity.tabsView;
                    if (tabsView != null) {
                        height -= tabsView.getHeight();
                        ViewGroup.MarginLayoutParams tabsParams = (ViewGroup.MarginLayoutParams) activity.tabsView.getLayoutParams();
                        if (tabsParams != null) {
                            height -= tabsParams.topMargin + tabsParams.bottomMargin;
                        }
                    }
                    int availableHeight = height - (int) (activity.getResources().getDisplayMetrics().density * 20.0F);
                    // A result of zero or less is ignored. The adapter is rebound only when the
                    // height changes, so repeated runs with the same layout cause no extra
                    // notifyDataSetChanged.
                    if (availableHeight > 0) {
                        PlannerAdapter plannerAdapter = activity.plannerAdapter;
                        if (plannerAdapter.availableHeight != availableHeight) {
                            plannerAdapter.availableHeight = availableHeight;
                            plannerAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            default: {
                NestedScrollView nestedScrollView = activity.scrollView;
                int bottom = nestedScrollView.getBottom();
                // Scrolls by the difference between the current offset and (0, bottom), so the
                // position ends at x 0 and at y equal to the scroll view's bottom coordinate.
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), bottom - nestedScrollView.getScrollY());
                View contentView = activity.contentView;
                if (contentView != null) {
                    // After a 100 ms delay, a DeferredTask with code 19 runs on the content view.
                    // Nothing is posted when that view is null.
                    contentView.postDelayed(new DeferredTask(this, 19), 100L);
                }
                return;
            }
        }
    }
}
