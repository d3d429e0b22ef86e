package unnamed;

import android.view.View;

/**
 * Lays out a list of the home list's sheets for the system bars: its bottom padding follows the
 * navigation-bar inset, as {@link ViewUtils#applyListInsets} does for the twin planner screen's
 * same sheet list.
 */
public final class LoadingView {
    private LoadingView() {
    }

    public static void applyStyle(View list) {
        ViewUtils.applyListInsets(list);
    }
}
