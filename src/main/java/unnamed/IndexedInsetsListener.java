package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets for two views, told apart by kind. The app builds only kind 5
 * (ViewUtils.applyPairedInsets, for a sheet's root and its scrolling content): the status-bar
 * inset becomes the root's top padding and the navigation-bar inset the content's bottom padding.
 * The insets are consumed.
 */
public final class IndexedInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final View rootView;
    public final View contentView;

    public IndexedInsetsListener(int kind, View rootView, View contentView) {
        this.kind = kind;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets top = insets.getInsets(129);
        Insets bottom = insets.getInsets(130);
        rootView.setPadding(rootView.getPaddingLeft(), Math.max(top.top, 0), rootView.getPaddingRight(), rootView.getPaddingBottom());
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), Math.max(bottom.bottom, 0));
        return WindowInsetsCompat.CONSUMED;
    }
}
