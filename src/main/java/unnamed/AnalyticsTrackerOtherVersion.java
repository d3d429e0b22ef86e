package unnamed;

import android.app.Activity;

/**
 * AnalyticsTracker's onConfirm for its four-argument marketplace-sync role (Activity, sync
 * callback, error, request body), moved here unchanged; this file stays on left-out.txt. Nothing
 * builds that role (the sticker search builds the four-argument form with views), and no
 * interface of AnalyticsTracker declares onConfirm.
 */
public final class AnalyticsTrackerOtherVersion {
    public Object first;
    public Object second;

    @Override
    public void onConfirm() {
        MarketplaceTemplateSync.startSync((Activity)this.first, false, (ResultCallback3)this.second);
    }
}
