package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The overlay view a page lays over its canvas while a task runs on it (PageFragment.activeTask):
 * while it is there the page does not fit its canvas to the zoom, and removeOverlay takes it off
 * the container and releases it.
 */
public class PageRecord extends FrameLayout {

    public PageRecord(Context context) {
        super(context);
    }

    /** Lets go of what the overlay shows: its child views and background. */
    public void release() {
        removeAllViews();
        setBackground(null);
    }
}
