package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The pages dialog's failed guest login (PagesFromBookDialog.fetchTemplate): the error is
 * reported and the dialog shows its failed state (showContent), while its context is alive.
 */
public final class BootErrorHandler implements Response.ErrorListener {
    public final PagesFromBookDialog dialog;

    public BootErrorHandler(PagesFromBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ActivityUtils.reportError(volleyError);
        if (AppUtils2.isContextAlive(dialog.context)) {
            dialog.showContent();
        }
    }
}
