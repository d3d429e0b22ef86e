package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorListener implements Response.ErrorListener {

    /**
     * The template preview's guest-login error listener (PW_EditActivity.requestTemplateJson): it
     * holds no screen, so the failure is only logged.
     */
    public ErrorListener() {
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        ErrorLogger.logVolleyError("doLoginForGuest", volleyError, null);
    }
}
