package unnamed;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * androidx's ViewCompat under the name some callers use: it extends ViewCompat, so
 * {@code ViewCompatHelper.setOnApplyWindowInsetsListener(view, listener)} and the other helpers are
 * ViewCompat's own.
 */
public class ViewCompatHelper extends ViewCompat {
    /** Per-view state kept by view helpers; weak keys, so views are not held after they are gone. */
    public static final WeakHashMap viewMap = new WeakHashMap();
    /** The same per-view map, under the name the transition-name helpers read it by. */
    public static final WeakHashMap tagMap = viewMap;

    protected ViewCompatHelper() {
    }

    /** Sets the view's window-insets listener (ViewCompat.setOnApplyWindowInsetsListener). */
    public static void setInsetsListener(android.view.View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    /** The view's window-insets listener (ViewCompat.setOnApplyWindowInsetsListener), under the name the purchase sheet calls. */
    public static void applyPadding(android.view.View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    /** The sticker search's name for setInsetsListener: the view's window-insets listener. */
    public static void attachListener(android.view.View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
        setInsetsListener(view, listener);
    }

    /** The book preview's name for setInsetsListener: the view's window-insets listener. */
    public static void setPaddingListener(android.view.View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
        setInsetsListener(view, listener);
    }

    /** Runs the action once, just before the view is next drawn (a one-shot pre-draw listener). */
    public static void runOnPreDraw(android.view.ViewGroup view, Runnable action) {
        androidx.core.view.OneShotPreDrawListener.add(view, action);
    }
}
