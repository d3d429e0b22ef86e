package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The answer to a Google or Apple sign-in sent by SignInConsumer.submitSignIn. The progress dialog
 * the sign-in opened closes either way. A session token in the answer is stored, which signs the
 * user in (AppPreferences.isUserSignedIn), as the other sign-in answers store it
 * (TokenResponseListener); an answer without one, or a failed request (logged under the caller's
 * name with the request, as DesignRequests logs its failed requests), tells the listener that no
 * session token can be had.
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
