package unnamed;

import com.android.volley.Response;

/**
 * The success of an onboarding answer sent by NetworkSyncManager.submitAnswer: the preferences
 * count as sent (is_pref_success), the flag LoginErrorListener clears when the same request fails
 * and AppUtils2 reads before sending them again.
 */
public final class AnswerResponseListener implements Response.Listener {
    public final NetworkSyncManager manager;

    public AnswerResponseListener(NetworkSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(Object obj) {
        AppPreferences.getInstance().setPrefSuccess(true);
    }
}
