package unnamed;

import com.android.volley.Response;

/**
 * The planner list's guest-token answer (fetchPlannerList runs when the catalog request has no
 * token): a non-empty session token is stored and the page that needed it is fetched again; with
 * no token the list stops loading, as on an error.
 */
public final class PlannerListResponseListener implements Response.Listener {
    public final PlannerListFragment fragment;
    public final int pageNumber;

    public PlannerListResponseListener(PlannerListFragment fragment, int pageNumber) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onResponse(Object response) {
        CoverImagesResponse tokenResponse = (CoverImagesResponse) response;
        String token = tokenResponse != null && tokenResponse.getResponse() != null
                ? tokenResponse.getResponse().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            new PlannerListErrorListener(fragment).onErrorResponse(null);
            return;
        }
        AppPreferences.getInstance().setSessionToken(token);
        if (AppUtils2.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            fragment.fetchPage(pageNumber);
        }
    }
}
