/*
 * Handles a failed Volley request for the tag search screen. It logs the error and, if the
 * fragment's host is alive and the fragment attached, reports it, clears the matching error view,
 * passes the request code to the result handler and shows the no-internet message. loginMode picks
 * the branch: 1 for popular tags, any other value for search.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class GuestLoginErrorListener4 implements Response.ErrorListener{
    public final int loginMode;
    public final int requestCode;
    public final TagSearchFragment fragment;

    public GuestLoginErrorListener4(TagSearchFragment fragment,int loginMode,int requestCode){
        this.loginMode = loginMode;
        this.requestCode = requestCode;
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        boolean requestRunning = TagSearchFragment.tagRequestPending;
        String errorMsg;
        volleyError.getMessage();
        // The log runs before the liveness check, so it happens even after the screen is gone.
        Analytics2.logError("doLoginForGuest", volleyError, "{}");
        if(AppUtils2.isContextAlive(fragment.hostActivity) && fragment.isAdded()){
            ErrorReporter.report(volleyError);
            if(loginMode==1){
                fragment.hideErrorView();
                TagSearchFragment.handlePopularTagsResult(fragment,requestCode);
                errorMsg = fragment.getString(R.string.err_no_internet_tag);
                TagSearchFragment.showErrorMessage(fragment,errorMsg);
            }
            else{
                fragment.hideTemplateErrorView();
                // The true flag is passed only on the search path.
                TagSearchFragment.handleSearchResult(fragment,requestCode,true);
                errorMsg = fragment.getString(R.string.err_no_internet_tag);
                TagSearchFragment.showErrorMessage(fragment,errorMsg);
            }
        }
    }
}
