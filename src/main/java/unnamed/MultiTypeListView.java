package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The collections preview's failed guest login (CollectionsFragment.fetchPageJson): the error is
 * reported and the preview shows its retry state, while the activity is alive.
 */
public final class MultiTypeListView implements Response.ErrorListener {
    public final CollectionsFragment fragment;

    public MultiTypeListView(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ActivityUtils.reportError(volleyError);
        if (AppUtils2.isContextAlive(fragment.activity)) {
            fragment.showError();
        }
    }
}
