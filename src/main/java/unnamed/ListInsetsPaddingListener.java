package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a list at the bottom by the navigation bar inset (keeping its other padding), so its last
 * rows scroll clear of the bar; the insets are passed on unchanged.
 */
public final class ListInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final View list;
    public final int mode;

    public ListInsetsPaddingListener(View list, int mode) {
        this.list = list;
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), Math.max(bars.bottom, 0));
        return insets;
    }
}
