package unnamed;

import java.util.ArrayList;

/**
 * Where the answer of the marketplace purchase sync is kept (ForwardingCallback mode 13): every
 * template id the server answered as held is stored as SYNCED among the purchased marketplace
 * templates, so a later sync no longer sends it (PendingSyncUploader sends only PENDING_SYNC and
 * SYNC_FAILED ids), as the marketplace's own sync callback marks them.
 */
public final class SyncStore {
    private static SyncStore instance;

    public static synchronized SyncStore getInstance() {
        if (instance == null) {
            instance = new SyncStore();
        }
        return instance;
    }

    public void save(IdsListResponse response) {
        if (response == null || response.getData() == null) {
            return;
        }
        ArrayList<Integer> ids = response.getData().getIdsList();
        if (ids == null) {
            return;
        }
        for (Integer id : ids) {
            if (id != null) {
                AppPreferences.getInstance().setPurchasedMarketplaceTemplate(id.intValue(), SyncStatus.SYNCED);
            }
        }
    }
}
