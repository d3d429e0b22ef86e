/*
 * Handles a Volley response for saving a user. On a response with data it stores the user id, logs
 * the profile's non-empty answers to analytics, clears AppUtils.executeAll and fetches the profile
 * details, passing the callback on. A null response or null data, or any exception, instead clears
 * executeAll, records status 201 and calls the callback's onFailure.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;

public class SaveResponseListener implements Response.Listener {
    public final UserQuestionnaireRequest profile;
    public final Integer id;
    public final Activity activity;
    public final SetupCallback callback;

    public SaveResponseListener(UserQuestionnaireRequest profile, Integer id, Activity activity, SetupCallback callback) {
        this.profile = profile;
        this.id = id;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        UserSetupResponse obj = (UserSetupResponse) response;
        Object utils = AppUtils.instance;
        // This flag is set even when the response turns out to be empty.
        AppPreferences.getInstance().setResponseReceived(true);
        SetupCallback cb = callback;
        try {
            if (obj != null) {
                if (obj.getData() != null) {
                    int u = obj.getData().getUserId();
                    AppPreferences.getInstance().setUserId(u);
                    try {
                        if (profile != null) {
                            if (profile.getPrimaryPurpose() != null && !profile.getPrimaryPurpose().isEmpty()) {
                                // Each answer is logged only when its list is non-null and
                                // non-empty, under the fixed keys 2 and 3 with the new user id.
                                AnalyticsTracker.getInstance().trackUserAnswer(2, u, AnswerFormatter.selectedAnsTextForAnalytics(profile.getPrimaryPurpose()));
                            }

                            if (profile.getFrequencyOfPost() != null && !profile.getFrequencyOfPost().isEmpty()) {
                                AnalyticsTracker.getInstance().trackUserAnswer(3, u, AnswerFormatter.selectedAnsTextForAnalytics(profile.getFrequencyOfPost()));
                            }
                        }

                        AppUtils.requestInProgress = false;

                        AppUtils.fetchProfileDetails(id, activity, cb, false);
                        // Returning here skips the failure path. If anything above throws, control
                        // falls through to the failure block below.
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        AppUtils.requestInProgress = false;
        AppPreferences.getInstance().setStatusCode(201);
        cb.onFailure();
    }
}
