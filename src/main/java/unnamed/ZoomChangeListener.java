package unnamed;

import com.ui.activity.PW_FullScreenActivity;

/**
 * The full-screen preview's entry in its zoom layout's second listener list; as
 * {@link FullScreenActivityHolder} for the first list, it keeps the activity, set once.
 */
public final class ZoomChangeListener {
    public final PW_FullScreenActivity activity;

    public ZoomChangeListener(PW_FullScreenActivity activity) {
        this.activity = activity;
    }
}
