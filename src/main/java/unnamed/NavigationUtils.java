package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A guard against double taps that open a screen twice: a tap sets clickLocked and posts
 * dismissTask on the main handler, which clears the lock again after a short delay.
 */
public final class NavigationUtils {

    /** True while a navigation tap is being handled. */
    public static boolean clickLocked;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Clears the lock. */
    public static final Runnable dismissTask = () -> clickLocked = false;

    private NavigationUtils() {
    }

    /** Runs {@code action} unless a tap is already being handled, then locks taps for 500 ms. */
    public static void runWithClickGuard(ClickListener2 action) {
        if (!clickLocked) {
            clickLocked = true;
            mainHandler.postDelayed(dismissTask, 500);
            action.onClick();
        }
    }

    /**
     * Whether a cover card hides its name labels: the design's name display is off (its
     * templateNameActive is 2), as AppUtils.hasTemplateTypeTwo checks for a page template.
     */
    public static boolean isLabelHidden(PageDesign design) {
        Integer active = design.getTemplateNameActive();
        return active != null && active.intValue() == 2;
    }

    /** The same check for a planner, as AppUtils.hasTemplateTypeTwoItem. */
    public static boolean isTitleHidden(MultiPageJsonList planner) {
        Integer active = planner.getTemplateNameActive();
        return active != null && active.intValue() == 2;
    }

    /**
     * Tells the user that a step needing the network can't run offline (ActivityCheckAction's
     * retry of a cache upload): the app's no-connection notice, DialogHelper.showOfflineDialog.
     */
    public static void showNetworkError(android.app.Activity activity) {
        DialogHelper.showOfflineDialog(activity);
    }
}
