/*
 * Shows and hides the soft keyboard for a view. It prefers a WindowInsetsController, either the
 * stored one or the view's own, and falls back to the InsetsListener base when neither exists.
 * Hiding registers a listener only to see whether it sets a shared flag while registered. If the
 * flag stays clear, the keyboard is also dismissed through InputMethodManager before the
 * insets-level hide. Showing asks the controller to show the IME and then runs the base show.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends InsetsListener {
    public View view;
    public WindowInsetsController insetsController;

    @Override
    public final void hide() {
        View hostView = this.view;
        WindowInsetsController insetsController = this.insetsController != null
                ? this.insetsController
                : hostView != null ? hostView.getWindowInsetsController() : null;

        if (insetsController == null) {
            super.hide();
            return;
        }

        // Listener used to detect whether insets control callbacks fired. If not, the IME is
        // hidden manually through the InputMethodManager.
        AtomicBoolean triggered = new AtomicBoolean(false);
        ImeVisibilityListener imeListener = new ImeVisibilityListener(triggered);
        insetsController.addOnControllableInsetsChangedListener(imeListener);

        // The view can be null when only the stored controller exists, and then the
        // InputMethodManager path is skipped.
        if (!triggered.get() && hostView != null) {
            InputMethodManager imm =
                    (InputMethodManager)
                            hostView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(hostView.getWindowToken(), 0);
        }

        // The listener is removed before the hide call, so it never sees the insets changes this
        // hide causes.
        insetsController.removeOnControllableInsetsChangedListener(imeListener);
        insetsController.hide(WindowInsets.Type.ime());
    }

    @Override
    public final void show() {
        View hostView = this.view;
        if (hostView != null && Build.VERSION.SDK_INT < 33) {
            InputMethodManager imm =
                    (InputMethodManager)
                            hostView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.isActive();
        }

        WindowInsetsController insetsController = this.insetsController != null
                ? this.insetsController
                : hostView != null ? hostView.getWindowInsetsController() : null;

        if (insetsController != null) {
            insetsController.show(WindowInsets.Type.ime());
        }

        // The base show runs whether or not a controller was found.
        super.show();
    }

    public ImeVisibilityController(View view, int i) {
        super(view, i);
    }
}
