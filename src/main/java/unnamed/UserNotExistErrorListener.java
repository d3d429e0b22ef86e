/*
 * Handles a failed sync request for NetworkSyncManager. When the error message contains "User is
 * not exist", it builds an AnswerRequest from stored onboarding answers, device details and UTM
 * parameters. It posts that request with the session token to the add-user-preferences URL, with
 * UserPreferencesResponseListener and UserPreferencesErrorListener as its listeners.
 * NetworkSyncManager.inFlight is cleared on every path through the method.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;

public final class UserNotExistErrorListener implements Response.ErrorListener {

    /**
     * Passed unchanged to the listener of the follow-up request.
     */
    public final UpdateUserPreferencesInfo responseCallback;
    /**
     * Only ThreadMode.FOREGROUND lets a different error reach ErrorReporter, and only with a live
     * context.
     */
    public final ThreadMode source;

    public final NetworkSyncManager owner;

    public UserNotExistErrorListener(NetworkSyncManager networkSyncManager, UpdateUserPreferencesInfo updateUserPreferencesInfo, ThreadMode threadMode) {
        this.responseCallback = updateUserPreferencesInfo;
        this.source = threadMode;
        this.owner = networkSyncManager;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        String msg = volleyError.getMessage();
        AnswerRequest answerRequest;
        if (msg != null && msg.contains("User is not exist")) {
            // The flag is cleared first on this path; without a session token the method then
            // returns having sent nothing.
            NetworkSyncManager.inFlight = false;

            String sessionToken = AppPreferences.getInstance().getSessionToken();
            if (sessionToken != null && sessionToken.length() != 0) {
                answerRequest = new AnswerRequest();
                answerRequest.setAppId(2);
                String onboardingQuestionnaires = (AppPreferences.getInstance().getOnboardingQuestionnaire() == null || AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty())
                        ? null : AppPreferences.getInstance().getOnboardingQuestionnaire();

                // Question 1 is sent only when the stored questionnaire JSON is non-empty and
                // parses to a profile; otherwise question 0 goes with an empty answer. A null role
                // still sends question 1 with an empty answer, and the user type is added only on
                // the question 1 path, when it is non-empty.
                if (onboardingQuestionnaires != null) {
                    UserProfile userProfile = GsonProvider.getGson().fromJson(onboardingQuestionnaires, UserProfile.class);
                    if (userProfile != null) {
                        answerRequest.setQuestion(1);
                        answerRequest.setAnswer(userProfile.getUserRole() != null ? OnboardingQuestionFragment.selectedAnsTextForAnalytics(userProfile.getUserRole()) : "");
                        if (AppPreferences.getInstance().getParameterUserType() != null && !AppPreferences.getInstance().getParameterUserType().isEmpty()) {
                            answerRequest.setUserType(AppPreferences.getInstance().getParameterUserType());
                        }
                    } else {
                        answerRequest.setQuestion(0);
                        answerRequest.setAnswer("");
                    }
                } else {
                    answerRequest.setQuestion(0);
                    answerRequest.setAnswer("");
                }

                // Each device and locale field is set only when present and when the matching
                // AppUtils check does not report it missing; unset fields keep AnswerRequest's
                // defaults.
                if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryMissing()) {
                    answerRequest.setCountry(DeviceInfo.getInstance().getCountry());
                }
                if (AppUtils.getLocale() != null && !AppUtils.isLanguageMissing()) {
                    DeviceInfo.getInstance();
                    answerRequest.setLanguage(DeviceInfo.getLanguage());
                }
                DeviceInfo.getInstance().getDeviceType();
                if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
                    answerRequest.setDeviceType(DeviceInfo.getInstance().getDeviceType());
                }
                if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isAppVersionMissing()) {
                    answerRequest.setAppVersion(DeviceInfo.getInstance().getAppVersion());
                }
                if (!AppUtils.isDeviceUuidMissing()) {
                    answerRequest.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
                }

                UtmParams utmParams = AppPreferences.getInstance().getDeeplinkUtmParams();
                if (utmParams != null && !utmParams.isEmpty()) {
                    answerRequest.setUtmDetails(utmParams);
                }

                HashMap<String, String> headers = new HashMap<>();
                // The session token goes out as a bearer header, e.g. token t gives "Bearer t".
                headers.put("Authorization", "Bearer ".concat(sessionToken));
                Request request = new CachedJsonRequest(AppConstants.addUserPreferencesUrl, GsonProvider.getGson().toJson(answerRequest, AnswerRequest.class), AnswerResponse.class, headers, new UserPreferencesResponseListener(this.owner, this.responseCallback, this.source), new UserPreferencesErrorListener(this.owner));
                // Caching is off so the post is not answered from the cache, and retries use the
                // app timeout with Volley's default retry count and backoff multiplier.
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The request is queued only while the owner's context is alive and has an
                // application context; otherwise it is dropped.
                if (AppUtils2.isContextAlive(this.owner.context) && this.owner.context.getApplicationContext() != null) {
                    MultiTypeWrapper.getInstance(this.owner.context.getApplicationContext()).addRequest(request);
                }
                return;
            }
            return;
        }
        if (this.source == ThreadMode.FOREGROUND && AppUtils2.isContextAlive(this.owner.context)) {
            ErrorReporter.getErrorMessage(volleyError);
        }
        NetworkSyncManager.inFlight = false;
    }
}
