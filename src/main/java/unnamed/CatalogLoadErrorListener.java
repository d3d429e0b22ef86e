package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed guest sign-in of the font picker's font tab (FreeFontFragment.loadCatalogs): with no
 * token the tab can't load, so it shows its error state as a failed font list does
 * (CatalogErrorListener's FreeFontFragment role).
 */
public final class CatalogLoadErrorListener implements Response.ErrorListener {
    public final FreeFontFragment fragment;

    public CatalogLoadErrorListener(FreeFontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new CatalogErrorListener(fragment).onErrorResponse(error);
    }
}
