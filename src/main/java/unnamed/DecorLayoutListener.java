package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The rename-and-cover dialog's keyboard watch on the window's decor view (RenameCoverDialog):
 * on each layout pass it decides, as the editor's KeyboardVisibilityListener does, whether the
 * keyboard is up (its height above the navigation bar more than 15% of the root's); when it comes
 * up the sheet scrolls the name card into view. hasGlobalLayout holds the last decided state, so
 * passes with no change do nothing.
 */
public final class DecorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RenameCoverDialog dialog;

    public DecorLayoutListener(RenameCoverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        View decorView = dialog.decorView;
        if (decorView == null) {
            return;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        if (insets == null) {
            return;
        }
        int keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                - insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        boolean shown = keyboardHeight > decorView.getRootView().getHeight() * 0.15;
        if (shown == dialog.hasGlobalLayout) {
            return;
        }
        dialog.hasGlobalLayout = shown;
        if (shown && dialog.scrollView != null && dialog.nameCard != null) {
            dialog.scrollView.smoothScrollTo(0, dialog.nameCard.getTop());
        }
    }
}
