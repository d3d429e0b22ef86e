/*
 * Handles a failed template request for the position in requestPosition and does nothing once the
 * fragment's activity is gone or the fragment is detached. API errors branch on the status code.
 * Other errors are reported, shown as a no-internet message and finished with applyLoadResult(...,
 * true).
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class TemplateErrorListener2 implements Response.ErrorListener {
    public final Integer requestPosition;
    public final TemplateFragment fragment;

    public TemplateErrorListener2(TemplateFragment absSearchObservable, Integer num) {
        this.requestPosition = num;
        this.fragment = absSearchObservable;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        TemplateFragment fragment = this.fragment;
        if (ContextUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            if (volleyError instanceof ApiError) {
                ApiError apiException = (ApiError) volleyError;
                int statusCode = BottomSheetHelper.getStatusCode(apiException);
                // Status 400 requests the catalog page and then still reaches applyLoadResult
                // below.
                if (statusCode == 400) {
                    fragment.requestCatalogPage(this.requestPosition);
                } else if (statusCode == 401) {
                    String errCause = apiException.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        AppPreferences.getInstance().setSessionToken(errCause);
                        fragment.loadItems(this.requestPosition);
                        return;
                    }
                    return;
                }
                apiException.getMessage();
                TemplateFragment.applyLoadResult(fragment, this.requestPosition, true);
            } else {
                ErrorReporter.report(volleyError);
                fragment.showError(fragment.getString(R.string.err_no_internet_templates));
                TemplateFragment.applyLoadResult(fragment, this.requestPosition, true);
            }
        }
    }
}
