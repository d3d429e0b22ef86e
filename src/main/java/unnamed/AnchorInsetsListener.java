package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a floating button (a sheet's back-to-top button) above the navigation bar: its bottom
 * margin becomes the bar's height plus extraMargin. The anchor is the view the button floats over.
 */
public final class AnchorInsetsListener implements OnApplyWindowInsetsListener {
    public final View button;
    public final View anchor;
    public final int extraMargin;

    public AnchorInsetsListener(View button, View anchor, int extraMargin) {
        this.button = button;
        this.anchor = anchor;
        this.extraMargin = extraMargin;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = bars.bottom + extraMargin;
            view.setLayoutParams(params);
        }
        return insets;
    }
}
