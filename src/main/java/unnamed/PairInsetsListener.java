package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets for a sheet's root and its content (ViewUtils.applyInsetsPair): the status-bar
 * inset becomes the root's top padding and the navigation-bar inset the content's bottom padding,
 * as the other two-view inset listeners of the app share them out (masks 129 and 130, status or
 * navigation bars with the display cutout). The insets are consumed.
 */
public final class PairInsetsListener implements OnApplyWindowInsetsListener {
    public final View rootView;
    public final View contentView;

    public PairInsetsListener(View rootView, View contentView) {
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
