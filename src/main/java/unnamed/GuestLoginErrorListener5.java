/*
 * Handles a failed Volley request for a search dialog. The error is always logged for analytics.
 * Only when the dialog's context is valid and the fragment is attached is the error reported, the
 * progress hidden, the state at the stored position updated and a no-internet message shown.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class GuestLoginErrorListener5 implements Response.ErrorListener {
   public final int type;
   public final int position;
   public final SearchDialogFragment fragment;

   @Override
   public final void onErrorResponse(VolleyError error) {
      boolean isSearchRequestRunning = SearchDialogFragment.isSearchRequestRunning;
      error.getMessage();
      Analytics2.logError("doLoginForGuest", error, "{}");
      SearchDialogFragment fragment = this.fragment;
      if (AppUtils2.isActivityValid(fragment.context) && fragment.isAdded()) {
         ErrorReporter.report(error);
         // Type 1 hides the login progress and refreshes the results at position. Any other value
         // hides the retry progress and updates the search state at position with true.
         switch(this.type) {
            case 1:
               fragment.hideLoginProgress();
               SearchDialogFragment.updateSearchResults(fragment, this.position);
               SearchDialogFragment.showError(fragment, fragment.getString(R.string.err_no_internet_tag));
               break;
            default:
               fragment.hideRetryProgress();
               SearchDialogFragment.updateSearchState(fragment, this.position, true);
               SearchDialogFragment.showError(fragment, fragment.getString(R.string.err_no_internet_tag));
         }

      }
   }

   public GuestLoginErrorListener5(SearchDialogFragment fragment, int type, int position) {
      this.type = type;
      this.position = position;
      this.fragment = fragment;
   }
}
