package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action 0 imports the calendar or asks for permission. Any other action opens the upgrade screen.
 * Both return Unit.
 */
public final class CalendarPermissionAction implements Function0 {
    public final int action;
    public final HomePresenter fragment;

    public CalendarPermissionAction(HomePresenter homePresenter, int i) {
        this.action = i;
        this.fragment = homePresenter;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;

        HomePresenter homePresenter = this.fragment;
        switch (i) {
            case 0:
                // 0 is PERMISSION_GRANTED. Otherwise the launcher requests READ_CALENDAR instead
                // of importing.
                if (ContextCompat.checkSelfPermission(homePresenter.context, "android.permission.READ_CALENDAR") == 0) {
                    homePresenter.importCalendar();
                } else {
                    homePresenter.permissionLauncher.launch(new String[]{"android.permission.READ_CALENDAR"}, null);
                }
                return unit;
            default:
                FragmentActivity activity = homePresenter.getActivity();
                // Opens nothing unless the context is alive, the fragment is added and an activity
                // exists.
                if (ContextUtils.isContextAlive(homePresenter.context) &&
                        homePresenter.isAdded() && activity != null) {
                    Bundle bundle = BundleUtils.bundleOf("come_from", "import_planner", "is_from", "setting_screen");
                    ProManager.getInstance().openScreen((FragmentActivity) homePresenter.context, bundle);
                }
                return unit;
        }
    }
}
