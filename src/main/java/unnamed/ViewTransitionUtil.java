/*
 * Static helper that forwards a visibility value to View.setTransitionVisibility for the given
 * view.
 */
package unnamed;

import android.view.View;

public abstract class ViewTransitionUtil {
    public static void setTransitionVisibilityCompat(View view, int i) {
        view.setTransitionVisibility(i);
    }
}
