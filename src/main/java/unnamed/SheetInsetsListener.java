package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The how-to-import sheet's window insets (HowToImportFragment), set on its root: as the
 * how-to-add-widget sheet sets them one by one, the scroll view takes the navigation bar as its
 * bottom padding and the root the status bar as its top margin (InsetsPaddingListener kind 0),
 * and the back-to-top button floats above the navigation bar (AnchorInsetsListener).
 */
public final class SheetInsetsListener implements OnApplyWindowInsetsListener {
    public final View root;
    public final View scroll;
    public final View bottomTop;
    public final View anchor;

    public SheetInsetsListener(View root, View scroll, View bottomTop, View anchor) {
        this.root = root;
        this.scroll = scroll;
        this.bottomTop = bottomTop;
        this.anchor = anchor;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        new AnchorInsetsListener(bottomTop, anchor, 0).onApplyWindowInsets(bottomTop, insets);
        return new InsetsPaddingListener(scroll, root, 0).onApplyWindowInsets(scroll, insets);
    }
}
