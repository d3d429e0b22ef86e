/*
 * Handles a failed card search request. It logs the error with the query tag, then acts only while
 * the fragment's activity is alive and the fragment is added. HTTP errors are handled by status
 * code, and any other error shows a no-internet hint.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class SubCategoryCardsErrorListener implements Response.ErrorListener {

  public final Integer position;

  public final String queryTag;

  public final SampleImageListFragment weakRef;

  public SubCategoryCardsErrorListener(
      SampleImageListFragment weakRef,
      String queryTag,
      Integer position) {
    this.queryTag = queryTag;
    this.position = position;
    this.weakRef = weakRef;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    ErrorLogger.logVolleyError("searchCardsBySubCategoryIdV2", error, queryTag);
    SampleImageListFragment weakRef = this.weakRef;
    if (AppUtils2.isContextAlive(weakRef.activity)) {
      if (weakRef.isAdded()) {
        String errMsg;
        if (error instanceof ApiError) {
          ApiError httpError = (ApiError) error;
          int code = BundleUtils2.getStatusCode(httpError);
          // A 400 calls fetchPageConfig and then runs on into the default branch, so it also shows
          // the hint and ends loading.
          switch (code) {
            case 400:
              weakRef.fetchPageConfig(position);
            default:
              errMsg = httpError.getMessage();
              SampleImageListFragment.showMessage(weakRef, error.getMessage());
              SampleImageListFragment.onLoadComplete(weakRef, position, true);
              return;
            // On 401 the error cause is stored as the new session token and the search is retried.
            // With no token nothing else happens, and onLoadComplete is not called.
            case 401:
              String token = httpError.getErrCause();
              if (token != null && !token.isEmpty()) {
                AppPreferences.getInstance().setSessionToken(token);
                weakRef.searchSamples(position);
              }
              return;
          }
        } else {
          ErrorReporter.report(error);
          SampleImageListFragment.showMessage(weakRef, weakRef.getString(R.string.err_no_internet_templates));
          SampleImageListFragment.onLoadComplete(weakRef, position, true);
        }
      }
    }
  }
}
