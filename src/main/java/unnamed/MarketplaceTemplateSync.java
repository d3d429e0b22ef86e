/*
 * Starts a sync of purchased marketplace templates. It collects the IDs whose stored status is
 * pending or failed, places them in a MarketplaceTemplate, turns that into JSON and queues an
 * uncached request with a bearer token. The outcome reaches onSyncComplete through the two
 * callback objects given to the request. The static syncInProgress flag stops a second call from
 * starting while one is marked as running.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class MarketplaceTemplateSync {

    /**
     * Once set, each later startSync call returns a null result at once until the flag is reset to
     * false.
     */
    public static boolean syncInProgress = false;

    /**
     * Starts the marketplace template sync process if needed.
     *
     * @param activity The current activity
     */
    public static void startSync(Activity activity, boolean showLoading, final ResultCallback3 onSyncComplete) {
        // Returns a null result if the activity is gone, there is no application context, a sync
        // is already running, or the marketplace is switched off remotely while showLoading is
        // false. With showLoading true, the remote switch is ignored.
        if (!AppUtils2.isContextAlive(activity) || activity.getApplicationContext() == null || syncInProgress || (!RemoteConfigManager.getInstance().isMarketplaceEnabled() && !showLoading)) {
            onSyncComplete.onResult(null);
            return;
        }

        // Set before any request work, so calls that arrive in the meantime take the early-return
        // path.
        syncInProgress = true;

        final AppPreferences appPreferences = AppPreferences.getInstance();
        SyncStatus[] statusesToSync = new SyncStatus[]{SyncStatus.PENDING_SYNC, SyncStatus.SYNC_FAILED};

        HashMap<Integer, SyncStatus> purchasedTemplates = appPreferences.getPurchasedMarketplaceTemplates();
        ArrayList<Integer> templatesToSync = new ArrayList<>();

        // Set for O(1) status lookup
        Set<SyncStatus> statusesToSyncSet = new HashSet<>(Arrays.asList(statusesToSync));

        // For {12→PENDING_SYNC, 20→SYNC_FAILED}, only 12 and 20 are kept, and an entry with any
        // other status is dropped. The kept IDs follow HashMap iteration order.
        for (Map.Entry<Integer, SyncStatus> entry : purchasedTemplates.entrySet()) {
            if (statusesToSyncSet.contains(entry.getValue())) {
                templatesToSync.add(entry.getKey());
            }
        }

        MarketplaceTemplate marketplaceTemplate = new MarketplaceTemplate();
        // With nothing to sync, the template ID stays unset, but the request is still sent. IDs 12
        // and 20 join to "12, 20".
        if (!templatesToSync.isEmpty()) {
            String concatenatedIds = TextUtils.join(", ", templatesToSync);
            marketplaceTemplate.setMarketplace_template_id(concatenatedIds);
        }

        // Create auth headers
        String accessToken = AppPreferences.getInstance().getUserSignInToken();
        HashMap<String, String> authHeaders = new HashMap<>();
        authHeaders.put("Authorization", "Bearer " + accessToken);

        String jsonBody = GsonProvider.getSpecialFloatGson().toJson(marketplaceTemplate, MarketplaceTemplate.class);
        // Create the JSON request with auth headers
        CachedJsonRequest<IdsListResponse> jsonRequest = new CachedJsonRequest<IdsListResponse>(
                AppConstants.MARKETPLACE_DETAIL_SYNC_URL,
                jsonBody,
                IdsListResponse.class,
                authHeaders,
                new DispatchingCallback(onSyncComplete, 29),
                new ForwardingCallback(activity, 4, onSyncComplete, jsonBody)
        );

        // Disable caching for this request
        jsonRequest.setShouldCache(false);

        // Set up retry policy
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                AppConstants.TIMEOUT_MILLIS.intValue(),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        // Add the request to the queue
        TypedHolder.getInstance(activity.getApplicationContext()).addRequest(jsonRequest);
    }

}
