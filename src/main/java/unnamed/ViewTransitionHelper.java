package unnamed;

import androidx.core.view.ViewCompat;

/**
 * androidx's ViewCompat under the name the transition code uses: it extends ViewCompat, so
 * {@code ViewTransitionHelper.setTransitionName(view, name)} is ViewCompat's own.
 */
public class ViewTransitionHelper extends ViewCompat {

    protected ViewTransitionHelper() {
    }
}
