package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed guest login of the journal loader: the failure is reported and, while the screen is
 * still there, the loader shows its connection error.
 */
public final class FetchNoAuthErrorListener implements Response.ErrorListener {
    public final JournalLoadPresenter presenter;

    public FetchNoAuthErrorListener(JournalLoadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorReporter.report(error);
        if (AppUtils2.isContextAlive(presenter.activity)) {
            presenter.showConnectionError();
        }
    }
}
