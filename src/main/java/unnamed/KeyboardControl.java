package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/**
 * Shows and hides the soft keyboard: through the window's insets controller when built on one
 * (API 30 and up), else through androidx's keyboard controller for a view, which works on every
 * API level.
 */
public final class KeyboardControl {
    private final SoftwareKeyboardControllerCompat viewController;
    private final WindowInsetsController insetsController;

    public KeyboardControl(View view) {
        this.viewController = new SoftwareKeyboardControllerCompat(view);
        this.insetsController = null;
    }

    public KeyboardControl(WindowInsetsController insetsController) {
        this.viewController = null;
        this.insetsController = insetsController;
    }

    public void show() {
        if (insetsController != null) {
            insetsController.show(WindowInsets.Type.ime());
        } else {
            viewController.show();
        }
    }

    public void hide() {
        if (insetsController != null) {
            insetsController.hide(WindowInsets.Type.ime());
        } else {
            viewController.hide();
        }
    }
}
