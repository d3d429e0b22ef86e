package unnamed;

import androidx.core.view.ViewCompat;

/**
 * androidx's ViewCompat under the name some callers use: it extends ViewCompat, so
 * {@code ViewCompatHelper.setOnApplyWindowInsetsListener(view, listener)} and the other helpers are
 * ViewCompat's own.
 */
public class ViewCompatHelper extends ViewCompat {

    protected ViewCompatHelper() {
    }
}
