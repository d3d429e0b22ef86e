package unnamed;

import android.app.Activity;

/**
 * The editor's upgrade prompt: the same "upgrade to pro" message dialog the other screens show
 * (ViewUtils.showUpgradeDialogWithCallback), whose upgrade button opens the purchase sheet; the
 * follow-up runs when that sheet closes.
 */
public final class ProDialogs {

    private ProDialogs() {
    }

    public static void showUpgradeDialog(Activity activity, boolean openDirectly, boolean isCoPlan, Runnable onClosed) {
        ViewUtils.showUpgradeDialogWithCallback(activity, openDirectly, isCoPlan, onClosed == null ? null : onClosed::run);
    }
}
