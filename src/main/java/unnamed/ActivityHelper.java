package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity helpers that the marketplace screen's sync-planner dialog actions call under this name;
 * the work is BaseFragment's.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** The sync-planner dialog closed without its button: the same as BaseFragment.handleDialogClose. */
    public static void handleDialogClose(FragmentActivity activity) {
        BaseFragment.handleDialogClose(activity);
    }
}
