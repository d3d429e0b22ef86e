package unnamed;

import android.content.Context;

import java.io.File;

/**
 * An image upload the server refused with a 400 (UploadErrorListener, mode 0), handed to
 * DesignRequests.handleBadRequest: once the sign-in is renewed the same upload is sent again;
 * if renewing fails, the failure is logged as the listener logs other upload errors and the
 * upload's callback hears onFailure.
 */
public final class ImageUploadRetry implements Reporter {
    public final Context context;
    public final Object payload;
    public final String tag;
    public final UploadCallbackContract callback;
    public final ApiError httpError;
    public final String label;
    public final File file;

    public ImageUploadRetry(Context context, Object payload, String tag, UploadCallbackContract callback, ApiError httpError, String label, File file) {
        this.context = context;
        this.payload = payload;
        this.tag = tag;
        this.callback = callback;
        this.httpError = httpError;
        this.label = label;
        this.file = file;
    }

    @Override
    public void onSuccess() {
        DesignRequests.uploadImageFile(context, payload, tag, callback);
    }

    @Override
    public void onFailure() {
        if (AppUtils2.isContextAlive(context)) {
            String details = label + " |file " + file + " |file.size " + (((float) file.length()) / 1048576.0f) + " MB";
            ModeHelper.logError("uploadImageFile", ActivityUtils.getErrorMessage(httpError), FontUtils.toJsonSafe(httpError), details, tag);
        }
        callback.onFailure();
    }
}
