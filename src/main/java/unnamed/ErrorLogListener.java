package unnamed;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Logs an error of a permission request (kind names the screen that asked), so a failed request
 * leaves a trace instead of passing silently.
 */
public final class ErrorLogListener implements PermissionRequestErrorListener {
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
}
