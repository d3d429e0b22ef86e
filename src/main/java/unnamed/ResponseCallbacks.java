/*
 * Passes one Volley request's outcome to McmContentFragment: success goes to onContentLoaded and
 * an error goes to onContentError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ResponseCallbacks implements Response.Listener, com.android.volley.Response.ErrorListener {

    public final McmContentFragment fragment;

    public ResponseCallbacks(McmContentFragment simPlanOverviewFragment) {
        this.fragment = simPlanOverviewFragment;
    }

    @Override
    public void onResponse(Object obj) {
        // The response is cast to ImageSearchResponse; a response of any other type throws
        // ClassCastException.
        McmContentFragment.onContentLoaded(this.fragment, (ImageSearchResponse) obj);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        McmContentFragment.onContentError(this.fragment, volleyError);
    }
}
