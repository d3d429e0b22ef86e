/*
 * Zero-argument callback for a marketplace dialog whose mode is fixed at construction: mode 0 is
 * the close action and any other mode is the call-to-action click.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;

public final class FragmentLambda implements Function0 {
    public final int mode;
    public final MarketplaceFragment fragment;

    public FragmentLambda(MarketplaceFragment marketplaceFragment, int i) {
        this.mode = i;
        this.fragment = marketplaceFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // requireActivity throws if the fragment is not attached, so the close step runs
                // before any event is logged.
                BaseFragment.handleDialogClose(this.fragment.requireActivity());
                Bundle bundle = new Bundle();
                bundle.putString("is_from", "marketplace_tab");
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "active_sync_planner_dialog_close");
                return Unit.INSTANCE;
            default:
                // Both events carry is_from set to marketplace_tab; only the event name differs.
                Bundle ctaBundle = new Bundle();
                ctaBundle.putString("is_from", "marketplace_tab");
                Analytics2.getDefaultInstance().logAnalyticsEvent(ctaBundle, "active_sync_planner_dialog_cta_click");
                return Unit.INSTANCE;
        }
    }
}
