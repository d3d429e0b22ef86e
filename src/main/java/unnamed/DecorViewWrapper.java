package unnamed;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * The soft keyboard handle the system-bar controllers carry: built on a window's decor view or on
 * its insets controller, it shows and hides the keyboard when the bars are shown or hidden.
 */
public final class DecorViewWrapper {
    public final KeyboardControl controller;

    public DecorViewWrapper(View view) {
        this.controller = new KeyboardControl(view);
    }

    public DecorViewWrapper(WindowInsetsController insetsController) {
        this.controller = new KeyboardControl(insetsController);
    }

    public void show() {
        controller.show();
    }

    public void hide() {
        controller.hide();
    }
}
