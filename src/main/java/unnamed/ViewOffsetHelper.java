/*
 * Stores a view with its layout position, applied offsets and pending offsets as public ints, all
 * zero at the start; nothing here moves the view.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public int offsetLeft;
    public int pendingOffsetTop;
    public int pendingOffsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}
