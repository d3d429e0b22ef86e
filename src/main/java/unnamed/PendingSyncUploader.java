package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Uploads the marketplace template IDs whose local status is PENDING_SYNC or
 * SYNC_FAILED to the backend in one combined POST.
 */
public abstract class PendingSyncUploader {

	/**
	 * Set before the request is queued. While it is true, later calls complete with null at once
	 * instead of sending a second request.
	 */
	public static boolean syncInProgress;

	/**
	 * Collects every purchased marketplace template ID whose local status is
	 * PENDING_SYNC or SYNC_FAILED and POSTs them to
	 * {@link ApiConstants#MARKETPLACE_DETAIL_SYNC_URL} using the stored
	 * sign-in token as a Bearer token.
	 *
	 * When the activity is gone, a sync is already running, or the
	 * marketplace is disabled and {@code forceSync} is false, the listener
	 * is called with null straight away.
	 *
	 * @param activity            host activity for the Volley request
	 * @param forceSync           sync even when the marketplace is disabled
	 * @param marketplaceListener completion callback
	 */
	public static void syncPendingItems(Activity activity,
	                                    boolean forceSync,
	                                    MarketplaceSyncCallback marketplaceListener) {
		// This check runs before any preference read, so a dead activity never gets a request. The
		// listener is still answered, with null.
		if (!AppUtils2.isContextAlive(activity) || activity.getApplicationContext() == null) {
			marketplaceListener.onSyncComplete(null);
			return;
		}

		// forceSync overrides only the marketplace switch, not a sync that is already running.
		if (syncInProgress || (!PlannerHost.getInstance().isMarketplaceEnabled() && !forceSync)) {
			marketplaceListener.onSyncComplete(null);
			return;
		}

		// Set only after both early exits, so those paths leave the flag as it was.
		syncInProgress = true;

		AppPreferences prefs = AppPreferences.getInstance();
		SyncStatus[] pendingStatuses = {
				SyncStatus.PENDING_SYNC,
				SyncStatus.SYNC_FAILED
		};

		SyncStatus[] statusesLocal = pendingStatuses;
		prefs.getClass();
		java.util.Arrays.toString(statusesLocal);
		HashMap<Integer, SyncStatus> purchasedMap = prefs.getPurchasedMarketplaceTemplates();
		ArrayList<Integer> templateIdsToSync = new ArrayList<>();
		HashSet<SyncStatus> statusSet = new HashSet<>(Arrays.asList(statusesLocal));
		// Only keys whose status is in statusSet are kept. For example, {4: PENDING_SYNC, 7:
		// SYNC_FAILED, 9: any other} gives [4, 7], in HashMap iteration order.
		for (Map.Entry<Integer, SyncStatus> entry : purchasedMap.entrySet()) {
			if (statusSet.contains(entry.getValue())) {
				templateIdsToSync.add(entry.getKey());
			}
		}

		templateIdsToSync.size();

		MarketplaceSyncRequest request = new MarketplaceSyncRequest();
		// With no matching IDs the POST is still sent, just without the template ID field. [4, 7]
		// would be sent as "4, 7".
		if (!templateIdsToSync.isEmpty()) {
			// The IDs are sent as one comma-separated string.
			request.setMarketplace_template_id(TextUtils.join(", ", templateIdsToSync));
		}

		String userSignInToken = AppPreferences.getInstance().getUserSignInToken();
		HashMap<String, String> headerMap = new HashMap<>();
		headerMap.put("Authorization", "Bearer " + userSignInToken);

		String payload = JsonUtils.getConverter().toJson(request, MarketplaceSyncRequest.class);

		String endpoint = ApiConstants.MARKETPLACE_DETAIL_SYNC_URL;
		ApiRequest apiError = new ApiRequest(
				endpoint,
				payload,
				MarketplaceSyncResponse.class,
				headerMap,
				new ForwardingCallback(marketplaceListener, 13),
				new LambdaCallback(activity, 6, marketplaceListener, payload));

		// No caching, so every sync reaches the server. The timeout is TIMEOUT_MS, with Volley's
		// default retry count and backoff.
		apiError.setShouldCache(false);
		apiError.setRetryPolicy(
				new DefaultRetryPolicy(
						ApiConstants.TIMEOUT_MS,
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// The listener is answered later by ForwardingCallback or LambdaCallback, not in this
		// method.
		MultiTypeWrapper.getInstance(activity.getApplicationContext()).addToRequestQueue(apiError);
	}
}
