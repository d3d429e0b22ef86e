/*
 * Volley error listener for a JournalEditorLauncher that logs each failed request's message and
 * the error itself at error level.
 */
package unnamed;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoggingErrorListener implements Response.ErrorListener {
    public final JournalEditorLauncher owner;

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        // String.valueOf turns a null message into the text "null".
        Log.e("LoggingErrorListener", String.valueOf(volleyError.getMessage()), volleyError);
        if (this.owner.activity != null) {
            ActivityUtils.getErrorMessage(volleyError);
        }
    }

    public LoggingErrorListener(JournalEditorLauncher owner) {
        this.owner = owner;
    }
}
