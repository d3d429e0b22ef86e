/*
 * Callback for the marketplace fragment's active sync planner dialog: invoking it logs an
 * analytics event with is_from set to marketplace_tab, and the variant picks a close event or a
 * CTA-click event.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;
import kotlin.Unit;

public final class DialogLogAction implements Function0 {
    public final int variant;
    public final MarketplaceFragment fragment;

    public DialogLogAction(MarketplaceFragment marketplaceFragment, int variant) {
        this.variant = variant;
        this.fragment = marketplaceFragment;
    }

    @Override
    public final Object invoke() {
        // Variant 0 is the close path: it first hands the fragment's activity to ActivityHelper,
        // and requireActivity throws if the fragment is not attached. Any other variant only logs
        // the click.
        switch (this.variant) {
            case 0: {
                ActivityHelper.handleDialogClose(this.fragment.requireActivity());
                Bundle bundle = new Bundle();
                bundle.putString("is_from", "marketplace_tab");
                Analytics.getInstance().logEvent(bundle, "active_sync_planner_dialog_close");
                break;
            }
            default: {
                Bundle bundle = new Bundle();
                bundle.putString("is_from", "marketplace_tab");
                Analytics.getInstance().logEvent(bundle, "active_sync_planner_dialog_cta_click");
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
