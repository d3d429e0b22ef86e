/*
 * Handles a failed request for the planner fragment by logging it under
 * getTemplateWithCatalogsForPlanWiz with the tag. While the fragment is live it reacts to API
 * error codes. It then always calls reloadDesigns, sets loadFailed and calls mergeSearchResults.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TemplateErrorListener3 implements Response.ErrorListener {
    public final String tag;
    public final Integer catalogId;
    public final YourPlannerFragment fragment;

    public TemplateErrorListener3(YourPlannerFragment fragment, String str, Integer num) {
    	this.tag = str;
        this.catalogId = num;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyError volleyError2 = volleyError;
        volleyError.getLocalizedMessage();
        Analytics2.logError("getTemplateWithCatalogsForPlanWiz", volleyError2, this.tag);
        YourPlannerFragment yourPlannerFragment = this.fragment;
        if (AppUtils2.isActivityAlive(yourPlannerFragment.baseActivity) && yourPlannerFragment.isAdded()) {
            if (volleyError2 instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError2;
                // 400 refetches the app config for the catalog. 401 stores a non-empty errCause as
                // the new session token and reloads home data, while an empty cause does nothing.
                // Other codes only read the message.
                switch (AppUtils.getResultCode(apiError)) {
                    case 400:
                        this.fragment.fetchAppConfig(this.catalogId);
                        apiError.getMessage();
                        break;
                    case 401:
                        String errCause = apiError.getErrCause();
                        if (!(errCause == null || errCause.isEmpty())) {
                            AppPreferences.getInstance().setSessionToken(errCause);
                            this.fragment.loadHomeData(this.catalogId);
                        }
                        break;
                    default:
                        apiError.getMessage();
                        break;
                }
            } else {
                ErrorReporter.report(volleyError2);
            }
        }
        // These run even when the activity is gone or the fragment is not added.
        this.fragment.reloadDesigns();
        this.fragment.loadFailed = true;
        this.fragment.mergeSearchResults();
    }
}
