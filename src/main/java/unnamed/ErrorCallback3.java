/*
 * Extends BaseCallback with one method that receives the Throwable of a failed operation.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback;

public interface ErrorCallback3 extends BaseCallback {
    void onError(Throwable error);
}
