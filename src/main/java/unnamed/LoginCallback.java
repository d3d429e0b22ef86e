package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.PW_MCMContentActivity;

/**
 * The designer content screen's login callbacks, picked by kind as its twin
 * CatalogResponseHandler's login codes: 0 takes the login reply and keeps its token (a reply
 * without one is a failed login), 1 is the login error. Both hide the screen's progress bar.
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
        activity.progressBar.setVisibility(View.GONE);
        LoginResponse loginResponse = (LoginResponse) response;
        if (loginResponse != null && loginResponse.getData() != null && loginResponse.getData().getToken() != null) {
            activity.authToken = loginResponse.getData().getToken();
        } else {
            Toast.makeText(activity, "Admin Login Failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Admin Login Error", Toast.LENGTH_SHORT).show();
    }
}
