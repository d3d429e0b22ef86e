package unnamed;

import android.app.Activity;

/**
 * Pushes a signed-in user's pro state to the server after a purchase, under the name
 * PaywallBottomSheet calls: syncUser hands on to ProManager.updateProStatus, as the offer screen
 * does with the same token at the same step. The server's answer, not this call, decides the state.
 */
public final class UserSyncManager {
    private static UserSyncManager instance;

    private UserSyncManager() {
    }

    public static UserSyncManager getInstance() {
        if (instance == null) {
            instance = new UserSyncManager();
        }
        return instance;
    }

    public void syncUser(Activity activity, String token) {
        ProManager.getInstance().updateProStatus(activity, token);
    }
}
