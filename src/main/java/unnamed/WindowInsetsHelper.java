/*
 * Static wrappers over Android's window-inset calls on a View, plus a dp-to-pixel conversion.
 * Callers use them to dispatch, apply or request insets and to attach an insets listener.
 */
package unnamed;

import android.content.Context;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {

    public static WindowInsets dispatchWindowInsets(View view, WindowInsets insets) {
        // Hands the insets to the view's listener if one is set, or else to its own
        // onApplyWindowInsets; a ViewGroup also passes them on to its children.
        WindowInsets dispatchedInsets = view.dispatchApplyWindowInsets(insets);
        return dispatchedInsets;
    }

    public static WindowInsets applyWindowInsets(View view, WindowInsets windowInsets) {
        // Runs only the view's own inset handling, bypassing any installed listener and any
        // children.
        WindowInsets appliedInsets = view.onApplyWindowInsets(windowInsets);
        return appliedInsets;
    }

    public static void requestWindowInsets(View view) {
        // Asks the framework for a fresh insets dispatch to this view on a later layout pass.
        view.requestApplyInsets();
    }

    /** Dp to pixels with the context's density (a 1.2 dp border at density 2.0 is 2.4 px). */
    public static float dpToPixels(Context context, float dp) {
        return DimensionUtils2.dpToPx(context, dp);
    }

    /** Sets the view's window-insets listener (ViewCompat.setOnApplyWindowInsetsListener). */
    public static void setInsetsListener(View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
