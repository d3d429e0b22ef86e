/*
 * Handles a failed search request for the element search screen, acting only while the screen's
 * context is still alive. For an ApiError the result code picks the step. Code 400 calls
 * requestPublicTags with the same arguments, then shows the message and the empty template state.
 * Code 401 stores the error cause as the new session token and reruns the page search. Other codes
 * and non-API errors end the template load and show the empty state.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AuthErrorListener implements Response.ErrorListener {
    public final int mode;
    public final ElementSearchFragment presenter;
    /**
     * errorCode, retry and mode are the first request's arguments, handed back unchanged to
     * requestPublicTags or searchElementsPage.
     */
    public final Integer errorCode;
    public final Boolean retry;

    public AuthErrorListener(final ElementSearchFragment searchFragment, final Integer errorCode, final Boolean retry, final int anInt) {
        super();
        this.errorCode = errorCode;
        this.retry = retry;
        this.mode = anInt;
        this.presenter = searchFragment;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // Once the context is gone nothing runs, so no UI call reaches a finished screen.
        if (AppUtils2.isContextAlive(this.presenter.context)) {
            if (error instanceof ApiError) {
                final ApiError apiError = (ApiError)error;
                switch (AppUtils.getResultCode(apiError)) {
                    case 400: {
                        this.presenter.requestPublicTags(this.errorCode, this.retry, this.mode);
                        apiError.getMessage();
                        this.presenter.showSnackbar(error.getMessage());
                        ElementSearchFragment.finishTemplatesLoad(this.presenter, this.errorCode, true);
                        this.presenter.showTemplateEmpty();
                        return;
                    }
                    case 401: {
                        final String errCause = apiError.getErrCause();
                        // A null or empty cause sets no token and starts no search, and the
                        // template load is not finished on this path.
                        if (errCause != null && !errCause.isEmpty()) {
                            final AppPreferences instance = AppPreferences.getInstance();
                            instance.setSessionToken(errCause);
                            this.presenter.searchElementsPage(this.errorCode, this.retry, this.mode);
                        }
                        return;
                    }
                    default: {
                        apiError.getMessage();
                        this.presenter.showSnackbar(error.getMessage());
                        ElementSearchFragment.finishTemplatesLoad(this.presenter, this.errorCode, true);
                        this.presenter.showTemplateEmpty();
                    }
                }
            } else {
                // Errors that are not an ApiError are passed to ErrorReporter and then close the
                // load the same way as the default branch.
                ErrorReporter.report(error);
                ElementSearchFragment.finishTemplatesLoad(this.presenter, this.errorCode, true);
                this.presenter.showTemplateEmpty();
            }
        }
    }
}
