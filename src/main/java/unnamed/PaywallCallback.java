package unnamed;

import android.os.Bundle;

/**
 * The follow-up of the pro screen the editor's close flow opens for free users
 * (NotificationHandler.showComparisonPaywall): once the pro screen is closed, the instant offer
 * may follow, as after the comparison paywall (DesignNameStore.onOfferReady, which checks that
 * an offer may show).
 */
public final class PaywallCallback implements Callback2 {
    public final PlannerEditorFragment fragment;

    public PaywallCallback(PlannerEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke() {
        new DesignNameStore(12, fragment, new Bundle()).onOfferReady();
    }
}
