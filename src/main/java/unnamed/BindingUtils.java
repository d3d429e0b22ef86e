package unnamed;

import android.view.View;

/**
 * View-binding lookups for the card lists, as Preconditions2.findChildViewById does it: the
 * child with the id, or null.
 */
public final class BindingUtils {
    private BindingUtils() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return Preconditions2.findChildViewById(rootView, id);
    }
}
