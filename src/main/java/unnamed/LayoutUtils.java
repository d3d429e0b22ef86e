package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row inflation for the card lists, as BundleUtils2.inflate does it: the layout inflated with the
 * parent's context and layout params, attached only when asked.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return BundleUtils2.inflate(parent, layout, root, attach);
    }
}
