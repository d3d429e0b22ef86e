package unnamed;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Logs an error of a permission request (kind names the screen that asked), so a failed request
 * leaves a trace instead of passing silently. Kind 18 is also the progress listener of the book
 * preview's image downloads (BookPreviewFragment), which shows no progress.
 */
public final class ErrorLogListener implements PermissionRequestErrorListener, FileProgressCallback {
    private static final String TAG = "ErrorLogListener";
    /** Shared listener of requests that name no screen. */
    public static final ErrorLogListener instance = new ErrorLogListener(0);

    public final int kind;

    public ErrorLogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(DexterError error) {
        Log.e(TAG, "permission request " + kind + " failed: " + error);
    }

    /** Download progress (kind 18, the book preview's images): nothing shows it. */
    @Override
    public void onResult6(ProgressEvent payload) {
    }
}
