/*
 * Handles clicks on a planner card in one of two modes fixed by the constructor used. Mode 0 marks
 * the more-tooltip as seen, cancels the adapter's queued tooltip and forwards the view and item to
 * the card listener. Mode 1 acts only on items needing a sync retry. Unless the planner fragment
 * is refreshing, it then uploads the item or shows an offline, sign-in or sync-enable prompt.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

public final class ClickHandler2 implements View.OnClickListener {

    // 0: "more" button click, 1: sync status click
    public final int mode;
    public final PlannerListAdapter adapter;
    public final JournalTemplate item;

    public ClickHandler2(PlannerListAdapter tooltipController, JournalTemplate item) {
        this.mode = 0;
        this.adapter = tooltipController;
        this.item = item;
    }

    /**
     * The extra argument is never stored; passing it only selects mode 1.
     */
    public ClickHandler2(PlannerListAdapter tooltipController, JournalTemplate item, int extra) {
        this.mode = 1;
        this.adapter = tooltipController;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PlannerListAdapter tooltipController = this.adapter;
                if (tooltipController.cardListener != null) {
                    AppPreferences preferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) preferences.editor).putBoolean("is_more_tooltip", true);
                    ((SharedPreferences.Editor) preferences.editor).apply();
                    // Removal is guarded because either the tooltip runnable or its handler may be
                    // null.
                    if (tooltipController.tooltipRunnable != null && tooltipController.handler != null) {
                        tooltipController.handler.removeCallbacks(tooltipController.tooltipRunnable);
                    }
                    AppUtils2.runPendingCallback();
                    tooltipController.cardListener.onMoreClicked(view, item);
                    return;
                }
                return;
            default:
                JournalTemplate item = this.item;
                Objects.toString(item.uploadStatus);
                item.getSyncFailed();
                // Proceeds only when getSyncFailed is 1 or 2, or the status is UPLOAD, FAILED or
                // DEFAULT; for example, a null sync flag with any other status returns here with
                // no effect.
                if ((item.getSyncFailed() == null || (item.getSyncFailed().intValue() != 1 && this.item.getSyncFailed().intValue() != 2)) && this.item.uploadStatus != UploadStatus.UPLOAD && this.item.uploadStatus != UploadStatus.FAILED && this.item.uploadStatus != UploadStatus.DEFAULT) {
                    return;
                }
                PlannerActionHandler actionHandler = this.adapter.cardListener;
                if (actionHandler != null) {
                    // The listener's secondary object must be the planner fragment; any other type
                    // throws ClassCastException here.
                    YourPlannerFragment fragment = (YourPlannerFragment) actionHandler.secondary;
                    SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                    // ignore clicks while a refresh is running
                    if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
                        // Uploading needs both sync enabled and a signed-in user; each of the
                        // other three combinations picks a prompt below.
                        if (AppPreferences.getInstance().isSyncEnabled() && AppPreferences.getInstance().isUserSignedIn()) {
                            if (!ConnectivityHelper.isOnline()) {
                                DialogHelper.showOfflineDialog(fragment.requireActivity());
                            } else {
                                SyncUploader.upload(fragment.syncManager, item);
                            }
                        } else if (!AppPreferences.getInstance().isUserSignedIn() && !AppPreferences.getInstance().isSyncEnabled()) {
                            fragment.showSignInRequiredDialog();
                        } else if (AppPreferences.getInstance().isUserSignedIn() && !AppPreferences.getInstance().isSyncEnabled()) {
                            // A signed-in user with sync off is asked to enable sync rather than
                            // to sign in.
                            fragment.showSyncPrompt();
                        } else if (!AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isSyncEnabled()) {
                            fragment.showSignInRequiredDialog();
                        }
                    }
                    return;
                }
                return;
        }
    }
}
