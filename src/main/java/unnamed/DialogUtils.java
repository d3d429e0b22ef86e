package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * The sync-planner prompt, under the name the template and marketplace screens call it by: the
 * sync sheet of {@link ViewUtils#showWhatsNewCdsDialog} (the same four arguments, in the same
 * order), which shows only while sync is off, the prompt was not shown before and there is a
 * design to sync. onClose runs when the sheet closes (or, off the marketplace, at once when it
 * does not show); onCta runs when its "activate sync" button is tapped.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showSyncPlannerDialog(FragmentActivity activity, Function0 onClose, Function0 onCta, boolean initialized) {
        ViewUtils.showWhatsNewCdsDialog(activity, onClose, onCta, initialized);
    }
}
