package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed template JSON request of the book preview (BookPreviewFragment.requestJsonById), as
 * the pages sheet's (PageRequestErrorListener) and the sample list's: a 400 asks for a guest
 * session again (requestTemplate), a 401 with a cause stores it as the session token and asks
 * again; any other failure (reported first when it is not an API error) shows the retry state.
 * Nothing happens once the host activity is gone.
 */
public final class JsonByIdErrorListener implements Response.ErrorListener {
    public final BookPreviewFragment fragment;
    public final int templateId;

    public JsonByIdErrorListener(BookPreviewFragment fragment, int templateId) {
        this.fragment = fragment;
        this.templateId = templateId;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        BookPreviewFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.hostActivity)) {
            return;
        }
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            int statusCode = BundleUtils2.getStatusCode(apiError);
            if (statusCode == 400) {
                fragment.requestTemplate(this.templateId);
                return;
            }
            if (statusCode == 401) {
                String token = apiError.getErrCause();
                if (token != null && !token.isEmpty()) {
                    AppPreferences.getInstance().setSessionToken(token);
                    fragment.requestJsonById(this.templateId);
                    return;
                }
            }
        } else {
            ActivityUtils.reportError(volleyError);
        }
        fragment.showErrorState();
    }
}
