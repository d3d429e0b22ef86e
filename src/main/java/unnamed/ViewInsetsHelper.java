package unnamed;

import androidx.core.view.ViewCompat;

/**
 * androidx's ViewCompat under the name some callers use: it extends ViewCompat, so
 * {@code ViewInsetsHelper.setOnApplyWindowInsetsListener(view, listener)} and the other helpers are
 * ViewCompat's own.
 */
public class ViewInsetsHelper extends ViewCompat {

    protected ViewInsetsHelper() {
    }

    /** ViewCompat.setOnApplyWindowInsetsListener, under the name the scholarship offer calls. */
    public static void setInsetsListener(android.view.View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
