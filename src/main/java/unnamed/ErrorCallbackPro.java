package unnamed;

import com.ui.activity.PW_EditActivity;

/**
 * The template preview's edit-endpoint request error (PW_EditActivity.requestEditTemplate):
 * {@link PreviewErrorListener} for the edit request.
 */
public final class ErrorCallbackPro extends PreviewErrorListener {
    public ErrorCallbackPro(PW_EditActivity activity, String requestBody, int jsonId) {
        super(activity, requestBody, jsonId, true);
    }
}
