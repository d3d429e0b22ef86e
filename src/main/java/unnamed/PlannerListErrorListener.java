package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The planner list's failed guest-token request (fetchPlannerList): the list's refresh spinner
 * and progress bar stop, as they do for its failed catalog request (CatalogErrorListener).
 */
public final class PlannerListErrorListener implements Response.ErrorListener {
    public final PlannerListFragment fragment;

    public PlannerListErrorListener(PlannerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
        fragment.hideDefaultProgressBar();
    }
}
