package unnamed;

import android.app.Activity;

import com.android.volley.Response;

/**
 * The success of AppUtils2.syncUserProfile's addUserPreferences request, as its twin
 * SaveResponseListener handles the same reply: the preferences count as sent (is_pref_success);
 * with data, the user's id is stored, the stored purpose and posting-frequency answers are sent
 * under that id (questions 2 and 3, NetworkSyncManager.submitAnswer), and the profile fetch runs
 * with the callback passed on. A reply without data, or any failure on the way, ends the sync
 * with status 201 and the callback's failure call.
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
        UserSetupResponse response = (UserSetupResponse) obj;
        AppPreferences.getInstance().setPrefSuccess(true);
        try {
            if (response != null && response.getData() != null) {
                int userId = response.getData().getUserId();
                AppPreferences.getInstance().setUserId(userId);
                if (user != null) {
                    if (user.getPrimaryPurpose() != null && !user.getPrimaryPurpose().isEmpty()) {
                        NetworkSyncManager.getInstance().submitAnswer(2, userId, OnboardingQuestionFragment.selectedAnsTextForAnalytics(user.getPrimaryPurpose()));
                    }
                    if (user.getFrequencyOfPost() != null && !user.getFrequencyOfPost().isEmpty()) {
                        NetworkSyncManager.getInstance().submitAnswer(3, userId, OnboardingQuestionFragment.selectedAnsTextForAnalytics(user.getFrequencyOfPost()));
                    }
                }
                AppUtils2.requestInProgress = false;
                AppUtils2.fetchProfileDetails(num, activity, setupCallback, false);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AppUtils2.requestInProgress = false;
        AppPreferences.getInstance().setForYouEnabled(201);
        setupCallback.onSetupFailed();
    }
}
