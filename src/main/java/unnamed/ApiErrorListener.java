/*
 * Handles a failed Volley request for an EditorHost screen. It reacts only while the host's
 * context is alive and the fragment is added: an ApiError is sorted by the code from
 * AppUtils.getResultCode, and any other error goes to ErrorReporter and then to the host's error
 * message. The progress view is hidden at the end in every case, even when the host is gone.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * ApiErrorListener is used to handle ApiError thrown by Volley
 */
public final class ApiErrorListener implements Response.ErrorListener {
    public final EditorHost fragment;
    public final Boolean retry;

    public ApiErrorListener(EditorHost fragment, Boolean retry) {
        this.retry = retry;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        EditorHost fragment = this.fragment;

        if (AppUtils2.isContextAlive(fragment.context) && fragment.isAdded()) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int resultCode = AppUtils.getResultCode(apiError);
                switch (resultCode) {
                case 401:
                    // On 401 the error cause is read as a replacement session token. It is saved
                    // to AppPreferences before handleRetry runs, so the retry uses the new token.
                    // A null or empty cause leads to no retry and no message.
                    String newToken = apiError.getErrCause();

                    if (newToken != null && !newToken.isEmpty()) {
                        AppPreferences prefs = AppPreferences.getInstance();
                        prefs.setSessionToken(newToken);
                        fragment.handleRetry(retry);
                    }

                    break;
                case 400:
                    // Only 400 also puts the host into its error state before the message is
                    // shown.
                    fragment.showErrorState();

                    apiError.getMessage();
                    EditorHost.showErrorMessage(fragment);
                    break;
                default:
                    apiError.getMessage();
                    EditorHost.showErrorMessage(fragment);
                    break;
                }
            } else {
                ErrorReporter.report(error);
                EditorHost.showErrorMessage(fragment);
            }
        }

        View progressView = fragment.progressView;

        if (progressView != null) {
            // 8 is View.GONE.
            progressView.setVisibility(8);
        }
    }
}
