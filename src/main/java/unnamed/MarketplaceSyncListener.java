/*
 * Applies a marketplace sync result by saving each returned id as a synced purchased template. It
 * then sets the activity's current template to purchased and free (1), or to neither (0),
 * depending on whether its json id is among the stored keys. Finally it calls the activity's
 * onResume so the screen shows the new flags.
 */
package unnamed;

import com.ui.activity.PW_MarketplaceViewActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class MarketplaceSyncListener implements SyncResultListener {
    @Override
    public final void onSyncComplete(MarketplaceSyncResponse result) {
        Integer one = 1;
        Integer zero = 0;
        // host.activity must be a PW_MarketplaceViewActivity, or this cast throws before anything
        // is saved.
        PW_MarketplaceViewActivity activity = ((PW_MarketplaceViewActivity) host.activity);

        // A null result, null data or an empty id list skips the saving step, but the flags are
        // still recomputed from what preferences already hold.
        if (result != null && result.getData() != null
                && result.getData().getIdsList() != null
                && !result.getData().getIdsList().isEmpty()) {
            for (int id2 : result.getData().getIdsList()) {
                AppPreferences.getInstance().savePurchasedMarketplaceTemplate(id2, SyncStatus.SYNCED);
            }
        }

        HashMap jsonIdHmap = AppPreferences.getInstance().getPurchasedMarketplaceTemplates();
        ArrayList jsonIds = new ArrayList<>(jsonIdHmap.keySet());
        jsonIds.size();

        if (jsonIds.contains(activity.templateItem.getJsonId())) {
            activity.templateItem.setIsPurchased(one);
            activity.templateItem.setIsFree(one);
        } else {
            activity.templateItem.setIsPurchased(zero);
            activity.templateItem.setIsFree(zero);
        }

        activity.onResume();
    }
    public final ActivityCallback host;

    public MarketplaceSyncListener(ActivityCallback host) {
        this.host = host;
    }
}
