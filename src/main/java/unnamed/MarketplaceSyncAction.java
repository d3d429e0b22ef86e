/*
 * Handles one of two actions for the marketplace sync-planner dialog, chosen by the action id
 * given at construction. Id 0 hides the keyboard and logs a close event; any other id logs a
 * call-to-action click event. Both paths tag the event as coming from the marketplace tab and
 * clear the activity's static dialog-showing flag.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import com.ui.activity.PW_MarketplaceViewActivity;
import kotlin.Unit;

public final class MarketplaceSyncAction implements Function0 {
    public final int actionId;
    public final MarketplaceRunnable runnable;

    @Override
    public final Object invoke() {
        final int i = this.actionId;
        final Unit unit = Unit.INSTANCE;
        final MarketplaceRunnable marketplaceRunnable = this.runnable;
        // Only 0 selects the close path; for example, an id of 1 or -1 falls through to the
        // default click path.
        switch (i) {
            case 0:
                ViewUtils.hideKeyboard(marketplaceRunnable.activity);
                Bundle bundle = new Bundle();
                bundle.putString("is_from", "marketplace_tab");
                Analytics.getInstance().logEvent(bundle, "active_sync_planner_dialog_close");
                PW_MarketplaceViewActivity.isSyncDialogShowing = false;
                break;
            default:
                PW_MarketplaceViewActivity pW_MarketplaceViewActivity = marketplaceRunnable.activity;
                boolean z = PW_MarketplaceViewActivity.isSyncDialogShowing;
                pW_MarketplaceViewActivity.getClass();
                Bundle bundle2 = new Bundle();
                bundle2.putString("is_from", "marketplace_tab");
                Analytics.getInstance().logEvent(bundle2, "active_sync_planner_dialog_cta_click");
                PW_MarketplaceViewActivity.isSyncDialogShowing = false;
                break;
        }
        // Function0 must return a value, so the no-result Unit instance is returned.
        return unit;
    }

    public MarketplaceSyncAction(MarketplaceRunnable marketplaceRunnable, int i) {
        this.actionId = i;
        this.runnable = marketplaceRunnable;
    }
}
