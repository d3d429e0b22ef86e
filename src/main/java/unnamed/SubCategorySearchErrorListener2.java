/*
 * Volley error handler for a sub-category card search. It logs the error with the sub-category id,
 * then acts only while the bottom sheet is added and its context is alive. A plain error shows the
 * error state. An ApiError branches on status code: 400 loads sample cards, 401 refreshes the
 * session token or reports expiry, and any other code shows the error state. A false response
 * event follows each handled case.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SubCategorySearchErrorListener2 implements Response.ErrorListener {
    public final String subCategoryId;
    public final SearchingBottomSheet fragment;

    public SubCategorySearchErrorListener2(SearchingBottomSheet fragment, String subCategoryId) {
        this.subCategoryId = subCategoryId;
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int state = SearchingBottomSheet.NO_STATE;
        SearchingBottomSheet fragment = this.fragment;
        fragment.getActivity();
        ModeHelper.logVolleyError("searchCardsBySubCategoryIdV2", error, subCategoryId);
        // A detached fragment or dead context ends the handling after the log, with no UI calls
        // and no event.
        if (fragment.isAdded() && ContextUtils.isContextAlive(fragment.getContext())) {
            if (!(error instanceof ApiError)) {
                fragment.showErrorState();
            } else {
                ApiError apiException = (ApiError) error;
                int code = BundleUtils2.getStatusCode(apiException);
                if (code != 400) {
                    if (code != 401) {
                        fragment.showErrorState();
                    } else {
                        // The 401 error cause is taken as a new session token. It is saved before
                        // requestAiPlanner so the follow-up request can use it.
                        String errCause = apiException.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            AppPreferences.getInstance().setSessionToken(errCause);
                            fragment.requestAiPlanner();
                        } else {
                            fragment.showResultOnUi("Session expired.");
                        }
                    }
                } else {
                    fragment.requestSampleCards();
                }
            }
            // Sent after every branch above, including the 400 and token-refresh branches that
            // start another request.
            fragment.sendApiResponseEvent(false);
        }
    }
}
