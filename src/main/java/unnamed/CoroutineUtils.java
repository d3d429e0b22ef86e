package unnamed;

/**
 * The dp-to-pixel, screen-size and version helpers of {@link DensityUtils} under the name some
 * callers use.
 */
public class CoroutineUtils extends DensityUtils {

    protected CoroutineUtils() {
    }

    /**
     * Columns of a planner grid on this screen, as the planner lists lay theirs out: 4 on a tablet
     * in landscape, 3 on a tablet in portrait, 2 on a phone.
     */
    public static int getColumnCount(android.app.Activity activity) {
        if (activity != null && activity.getResources().getBoolean(com.planner.journal.R.bool.isTablet)) {
            return activity.getResources().getConfiguration().orientation == 2 ? 4 : 3;
        }
        return 2;
    }

    /**
     * Sets the activity's window edge to edge (androidx EdgeToEdge), as the screens' own
     * initActivity switch does (BaseActivity.initActivity); the rename-and-cover dialog calls it
     * for its host when it opens full screen. A null activity is left alone.
     */
    public static void initActivity(androidx.fragment.app.FragmentActivity activity) {
        if (activity != null) {
            androidx.activity.EdgeToEdge.enable(activity);
        }
    }
}
