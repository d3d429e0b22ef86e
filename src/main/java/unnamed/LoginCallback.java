package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.PW_MCMContentActivity;

/**
 * The designer content screen's login callbacks under the name the screen builds them by: its twin
 * CatalogResponseHandler holds the login codes (0 the login reply: keeps the token and asks for the
 * content catalogs; 1 the login error), so each answer is handed on to it with the same kind.
 */
public final class LoginCallback implements Response.Listener, Response.ErrorListener {
    public final PW_MCMContentActivity activity;
    public final int kind;

    public LoginCallback(PW_MCMContentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        new CatalogResponseHandler(activity, kind).onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new CatalogResponseHandler(activity, kind).onErrorResponse(error);
    }
}
