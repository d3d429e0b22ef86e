package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The book preview's failed guest login (BookPreviewFragment.requestTemplate): the error is
 * reported and the preview shows its retry state, while the host activity is alive.
 */
public final class FetchTemplateErrorListener implements Response.ErrorListener {
    public final BookPreviewFragment fragment;

    public FetchTemplateErrorListener(BookPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ActivityUtils.reportError(volleyError);
        if (AppUtils2.isContextAlive(fragment.hostActivity)) {
            fragment.showErrorState();
        }
    }
}
