package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewCompatHelper2 {
    public static InsetsWrapper getWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // Returns null when the view is not attached and has no root insets.
        if (rootWindowInsets == null) {
            return null;
        }
        InsetsWrapper wrapper = InsetsWrapper.wrap(null, rootWindowInsets);
        InsetsImpl impl = wrapper.impl;
        impl.setRootInsets(wrapper);
        // Root view bounds are copied in after wrapping.
        impl.copyRootViewBounds(view.getRootView());
        return wrapper;
    }

    public static void setScrollIndicatorsCompat(View view, int i, int i2) {
        view.setScrollIndicators(i, i2);
    }
}
