package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The page sheet's (LayoutStyleFactory) system-bar padding of its root, page-type list and
 * button: the same work as the blank-page sheet's WindowInsetsPaddingListener for the same three
 * views and type, to which each call is handed.
 */
public final class BottomInsetsListener implements OnApplyWindowInsetsListener {
    public final WindowInsetsPaddingListener listener;

    public BottomInsetsListener(View root, View list, View button, int type) {
        this.listener = new WindowInsetsPaddingListener(root, list, button, type);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return listener.onApplyWindowInsets(view, insets);
    }
}
