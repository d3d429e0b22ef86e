/*
 * Zero-argument Kotlin function bound to a SettingFragment. invoke uses the fragment's activity,
 * its permission launcher and its navigation helpers. The action number stored at construction
 * picks the branch.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action 0 opens calendar sync or asks for the calendar permission. Any other action opens the
 * upgrade screen. Both return Unit.
 */
public final class CalendarPermissionAction implements Function0 {
    /**
     * Only 0 is matched by the switch; every other value takes the upgrade-screen branch.
     */
    public final int action;
    public final SettingFragment fragment;

    public CalendarPermissionAction(SettingFragment homePresenter, int i) {
        this.action = i;
        this.fragment = homePresenter;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;

        SettingFragment homePresenter = this.fragment;
        switch (i) {
            case 0:
                // 0 is PERMISSION_GRANTED. Otherwise the launcher requests READ_CALENDAR instead
                // of opening calendar sync.
                if (ContextCompat.checkSelfPermission(homePresenter.activity, "android.permission.READ_CALENDAR") == 0) {
                    homePresenter.openCalendarSync();
                } else {
                    homePresenter.calendarPermissionLauncher.launch(new String[]{"android.permission.READ_CALENDAR"}, null);
                }
                return unit;
            default:
                FragmentActivity activity = homePresenter.getActivity();
                // The upgrade screen opens only when the stored activity context is alive, the
                // fragment is added and getActivity is non-null. Otherwise nothing is shown and
                // Unit is still returned.
                if (ContextUtils.isContextAlive(homePresenter.activity) &&
                        homePresenter.isAdded() && activity != null) {
                    // Two key/value pairs go to the upgrade screen: come_from=import_planner and
                    // is_from=setting_screen.
                    Bundle bundle = BundleUtils.bundleOf("come_from", "import_planner", "is_from", "setting_screen");
                    // Casts the fragment's stored activity field, not the getActivity result
                    // checked above.
                    ProManager.getInstance().openProScreen((FragmentActivity) homePresenter.activity, bundle);
                }
                return unit;
        }
    }
}
