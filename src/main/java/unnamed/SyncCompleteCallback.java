package unnamed;

import java.util.Iterator;

public class SyncCompleteCallback implements MarketplaceSyncCallback {
    public final MarketplaceFragment fragment;

    /** For the home list, which has no marketplace lists to refresh after the sync. */
    public SyncCompleteCallback() {
        this(null);
    }

    public SyncCompleteCallback(MarketplaceFragment marketplaceFragment) {
        this.fragment = marketplaceFragment;
    }

    @Override
    public final void onResult(IdsListResponse idsListResponse) {
        // A null or empty response marks nothing, but the lists are still refreshed.
        if (!(idsListResponse == null || idsListResponse.getData() == null || idsListResponse.getData().getIdsList() == null || idsListResponse.getData().getIdsList().isEmpty())) {
            Iterator<Integer> it = idsListResponse.getData().getIdsList().iterator();
            while (it.hasNext()) {
                AppPreferences.getInstance().setPurchasedMarketplaceTemplate(it.next().intValue(), SyncStatus.SYNCED);
            }
        }
        if (this.fragment != null)
        this.fragment.refreshLists();
    }

    /** The sync's answer (null when no request was made or it failed) goes to onResult. */
    @Override
    public void onSyncComplete(MarketplaceSyncResponse response) {
        onResult(response);
    }
}
