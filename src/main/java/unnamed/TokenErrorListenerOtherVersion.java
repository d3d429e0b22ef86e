package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * TokenErrorListener's role for the other version's planner list (YourPlannerFragment, staying
 * out, the only class that builds it this way), moved here: a failed guest-token request stops the
 * list's loading indicators. This file stays on left-out.txt.
 */
final class TokenErrorListenerOtherVersion implements Response.ErrorListener {
    public final YourPlannerFragment fragment;

    public TokenErrorListenerOtherVersion(YourPlannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        fragment.hideDefaultProgressBar();
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
