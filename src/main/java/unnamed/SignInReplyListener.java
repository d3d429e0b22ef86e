package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a Google or Apple sign-in sent by SignInConsumer.submitSignIn. The progress dialog
 * the sign-in opened closes either way. A session token in the answer is stored, which signs the
 * user in (AppPreferences.isUserSignedIn), as the other sign-in answers store it
 * (TokenResponseListener), and the listener is told (onSignedIn); an answer without one, or a
 * failed request (logged under the caller's name with the request, as DesignRequests logs its
 * failed requests), tells the listener that no session token can be had.
 */
public final class SignInReplyListener implements Response.Listener, Response.ErrorListener {
    public final LifecycleListener listener;
    public final String caller;
    public final String requestJson;

    public SignInReplyListener(LifecycleListener listener, String caller, String requestJson) {
        this.listener = listener;
        this.caller = caller;
        this.requestJson = requestJson;
    }

    @Override
    public void onResponse(Object response) {
        AppUtils.dismissProgressDialog();
        CoverImagesResponse answer = (CoverImagesResponse) response;
        String token = answer != null && answer.getResponse() != null ? answer.getResponse().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            notifyTokenUnavailable();
            return;
        }
        AppPreferences.getInstance().setUserSignInToken(token);
        storeProfile(answer.getResponse().getUserUuid());
        if (listener != null) {
            listener.onSignedIn();
        }
    }

    /**
     * Keeps the signed-in account where the app reads it back (user_sign_in_details, which
     * GsonProvider.readProfileJson parses as a UserProfile and the sign-out clears): the name,
     * e-mail, social id and picture this sign-in sent, with the account id the answer gave.
     */
    private void storeProfile(String userUuid) {
        try {
            JSONObject sent = new JSONObject(requestJson);
            JSONObject profile = new JSONObject();
            profile.put("user_uuid", userUuid);
            profile.put("user_name", sent.optString("full_name"));
            profile.put("email_id", sent.optString("email"));
            profile.put("social_uid", sent.optString("social_uid"));
            profile.put("profile_image", sent.optString("profile_image"));
            SharedPreferences.Editor editor = (SharedPreferences.Editor) AppPreferences.getInstance().editor;
            editor.putString("user_sign_in_details", profile.toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.dismissProgressDialog();
        ModeHelper.logError(caller, ErrorReporter.getErrorMessage(error), JsonUtils.logError(error), requestJson, "");
        notifyTokenUnavailable();
    }

    private void notifyTokenUnavailable() {
        if (listener != null) {
            listener.onTokenUnavailable();
        }
    }
}
