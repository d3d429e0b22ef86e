package unnamed;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Two jobs under one name. Built on a view, it is the soft keyboard handle the system-bar
 * controllers carry for that view. Built with a kind, it is the error listener of a permission
 * request or a task, which logs the error.
 */
public final class InsetsControllerHelper implements PermissionRequestErrorListener, OnFailureListener {
    private static final String TAG = "InsetsControllerHelper";
    private final View view;
    private final int kind;

    public InsetsControllerHelper(View view) {
        this.view = view;
        this.kind = -1;
    }

    public InsetsControllerHelper(int kind) {
        this.view = null;
        this.kind = kind;
    }

    /**
     * The soft keyboard handle of a system-bar controller built on a window's insets controller
     * rather than on a view (WindowInsetsHelper2's controller-based constructor).
     */
    public InsetsControllerHelper(android.view.WindowInsetsController insetsController) {
        this.view = null;
        this.kind = -1;
        this.insetsController = insetsController;
    }

    /** The insets controller this handle was built on, or null when built on a view or a kind. */
    private android.view.WindowInsetsController insetsController;

    @Override
    public void onError(DexterError error) {
        Log.e(TAG, "permission request " + kind + " failed: " + error);
    }

    @Override
    public void onFailure(Exception e) {
        Log.e(TAG, "task " + kind + " failed", e);
    }
}
