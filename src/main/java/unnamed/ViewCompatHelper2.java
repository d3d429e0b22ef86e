package unnamed;

import android.view.View;
import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public abstract class ViewCompatHelper2 {
    public static WindowInsetsCompat getWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // Returns null when the view is not attached and has no root insets.
        if (rootWindowInsets == null) {
            return null;
        }
        // Wrapping with the view sets the root insets and copies the root view bounds in.
        WindowInsetsCompat wrapper = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, view);
        return wrapper;
    }

    public static void setScrollIndicatorsCompat(View view, int i, int i2) {
        view.setScrollIndicators(i, i2);
    }
}
