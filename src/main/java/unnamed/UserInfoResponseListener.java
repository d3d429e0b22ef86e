/*
 * Volley success listener for a user request. It clears NetworkSyncManager's static inFlight flag,
 * and when the response carries data it stores that data through JsonUtils and saves the user id
 * in AppPreferences.
 */
package unnamed;

import com.android.volley.Response;

public final class UserInfoResponseListener implements Response.Listener {

    public final NetworkSyncManager owner;

    public UserInfoResponseListener(NetworkSyncManager networkSyncManager) {
        this.owner = networkSyncManager;
    }

    @Override
    public final void onResponse(Object obj) {
        OrderResponse orderResponse = (OrderResponse) obj;
        // Cleared before the data check, so a response without data still ends the in-flight
        // state.
        NetworkSyncManager.inFlight = false;
        if (orderResponse.getData() != null) {
            JsonUtils.store(orderResponse.getData());
            orderResponse.getData().getUserId();
            AppPreferences.getInstance().setUserId(orderResponse.getData().getUserId());
        }
        this.owner.getClass();
    }
}
