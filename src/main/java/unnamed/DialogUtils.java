package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

/**
 * The sync-planner prompt: shows the confirm sheet of {@link ViewUtils#showConfirmDialog} (tagged
 * "DialogUtils.kt") on the activity. onCta runs when its CTA is tapped; onClose runs when the sheet
 * goes away without that tap, so callers can log the close as well as the CTA.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showSyncPlannerDialog(FragmentActivity activity, Function0 onClose, Function0 onCta, boolean initialized) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        boolean[] ctaTapped = {false};
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                if ("DialogUtils.kt".equals(fragment.getTag())) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    if (!ctaTapped[0]) {
                        onClose.invoke();
                    }
                }
            }
        }, false);
        ViewUtils.showConfirmDialog(fragmentManager, () -> {
            ctaTapped[0] = true;
            return onCta.invoke();
        }, initialized);
    }
}
