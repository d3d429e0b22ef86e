package unnamed;

import java.util.Iterator;

public final class SyncCompleteCallback implements ResultCallback3 {
    public final MarketplaceFragment fragment;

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
        this.fragment.refreshLists();
    }
}
