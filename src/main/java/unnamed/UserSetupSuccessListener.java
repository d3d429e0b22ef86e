package unnamed;

import android.app.Activity;

import com.android.volley.Response;

/**
 * The success of AppUtils2.syncUserProfile's addUserPreferences request: the preferences count as
 * sent (is_pref_success, as AnswerResponseListener marks the same request), then the profile
 * fetch that needed them runs again. Without a stored user id that fetch would only send the
 * answers again, so the sync ends there with the "none found" status (201).
 */
public final class UserSetupSuccessListener implements Response.Listener {
    public final UserQuestionnaireRequest user;
    public final Integer num;
    public final Activity activity;
    public final SetupCallback setupCallback;

    public UserSetupSuccessListener(UserQuestionnaireRequest user, Integer num, Activity activity, SetupCallback setupCallback) {
        this.user = user;
        this.num = num;
        this.activity = activity;
        this.setupCallback = setupCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        AppPreferences.getInstance().setPrefSuccess(true);
        AppUtils2.requestInProgress = false;
        if (AppUtils2.isContextAlive(activity) && AppPreferences.getInstance().getUserId() != -1) {
            AppUtils2.fetchProfileDetails(num, activity, setupCallback, true);
            return;
        }
        AppPreferences.getInstance().setForYouEnabled(201);
        setupCallback.onSetupFailed();
    }
}
