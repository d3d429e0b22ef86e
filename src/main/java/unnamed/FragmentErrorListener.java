/*
 * On a Volley failure, reports the error through BufferFactory and calls EditorHost.handleFailure,
 * but only while the host's context is alive and the fragment is added; otherwise the error is
 * dropped.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * ErrorListener for Volley responses in EditorHost.
 */
public final class FragmentErrorListener implements Response.ErrorListener {
    public final EditorHost fragment;

    public FragmentErrorListener(EditorHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = error.getMessage();
        if (AppUtils.isContextAlive(fragment.context) && fragment.isAdded()) {
            BufferFactory.reportError(error);
            EditorHost.handleFailure(fragment);
        }
    }
}
