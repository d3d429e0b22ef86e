package unnamed;

import android.app.Activity;

/**
 * The main screen's progress helper, made when its views are bound and dropped when it is
 * destroyed; it keeps the screen it belongs to.
 */
public final class ProgressHelper {
    public final Activity activity;

    public ProgressHelper(Activity activity) {
        this.activity = activity;
    }
}
