package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The folder rename sheet's keyboard watch on its root view (FolderRenameDialog, kind 1), as the
 * rename dialog's DecorLayoutListener: on each layout pass it decides whether the keyboard is up
 * (its height above the navigation bar more than 15% of the root's); when it comes up the sheet's
 * scroll view scrolls the name card into view. Passes with no change do nothing.
 */
public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final FolderRenameDialog dialog;
    public final View rootView;
    private boolean keyboardShown;

    public GlobalLayoutHandler(int kind, FolderRenameDialog dialog, View rootView) {
        this.kind = kind;
        this.dialog = dialog;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(rootView);
        if (insets == null) {
            return;
        }
        int keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                - insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        boolean shown = keyboardHeight > rootView.getHeight() * 0.15;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        View scrollView = rootView.findViewById(com.planner.journal.R.id.scrollView);
        if (shown && scrollView != null && dialog.layName != null) {
            scrollView.scrollTo(0, dialog.layName.getTop());
        }
    }
}
