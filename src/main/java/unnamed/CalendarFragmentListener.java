/*
 * Acts as one callback object for a CalendarFragment, covering date picks, dialog buttons,
 * activity and permission results, and pull-to-refresh. The int given at construction picks which
 * branch onResult and onActivityResult run. Branches chain: a denied calendar permission (type 2)
 * opens an OK/Cancel dialog whose listener is a new type 7 instance, and that dialog's positive
 * button opens the app's system settings. The result branches call showCalendarSyncDialog once the
 * permission or setting they need is in place. Several branches look up a context by trying
 * hostActivity first and getActivity second, and return early when neither is set.
 */
package unnamed;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kizitonwose.calendar.view.CalendarView;
import com.planner.journal.R;
import com.ui.widgets.PWTodayTasksWidgetProvider;

import java.time.YearMonth;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class CalendarFragmentListener implements RefreshListener, DateCallback, ActivityResultCallback, ActionListener2, DialogResultListener {
    /**
     * Picks the branch in onResult and onActivityResult: 6 and 7 are dialog-button modes, 2, 3 and
     * 4 are result modes, and any other value takes each switch's default.
     */
    public final int type;
    public final CalendarFragment fragment;

    public CalendarFragmentListener(CalendarFragment calendarFragment, int n) {
        this.type = n;
        this.fragment = calendarFragment;
    }


    @Override
    public final void onDateSelected(Date date) {
        Intrinsics.checkNotNull(date);
        this.fragment.selectDate(CalendarFragment.toLocalDate(date));
        View view = this.fragment.monthCalendarView;
        if (view != null && view.getVisibility() == 0) {
            CalendarView calendarView = this.fragment.monthCalendarView;
            if (calendarView != null) {
                YearMonth yearMonth = YearMonth.from(CalendarFragment.toLocalDate(date));
                Intrinsics.checkNotNullExpressionValue(yearMonth, "from(...)");
                calendarView.scrollToMonth(yearMonth);
            }
        }
        this.fragment.reloadReminderDates();
        PWTodayTasksWidgetProvider.notifyTaskListChanged(this.fragment.requireContext());
    }

    @Override
    public void onResult(DialogInterface dialogInterface, int n) {
        // Button codes follow DialogInterface: -1 is the positive button and -2 the negative one.
        // Any other code is ignored.
        switch (this.type) {
            default: {
                // Default branch: negative dismisses the dialog. Positive dismisses it and, if the
                // activity is alive and the fragment is still added, launches the flow tagged
                // come_from=reminder_limit_upgrade.
                if (n != -2) {
                    if (n != -1) return;
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    FragmentActivity activity = this.fragment.getActivity();
                    if (!ContextUtils.isActivityAlive(activity)) return;
                    if (!this.fragment.isAdded()) return;
                    Bundle bundle = BundleUtils.bundleOf("come_from", "reminder_limit_upgrade");
                    Analytics2.getInstance().launch(activity, bundle);
                    return;
                }
                if (dialogInterface == null) return;
                dialogInterface.dismiss();
                return;
            }
            // Type 7: positive cancels the dialog and opens this app's details page in system
            // settings through activityLauncherThree, using a package: URI. Negative only cancels.
            case 7: {
                if (n != -2) {
                    if (n != -1) return;
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    Context context = this.fragment.hostActivity;
                    if (context == null) {
                        context = this.fragment.getActivity();
                        if (context == null) return;
                    }
                    if (!AppUtils2.isContextAlive(context)) return;
                    if (!this.fragment.isAdded()) return;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    this.fragment.activityLauncherThree.launch(intent, null);
                    return;
                }
                if (dialogInterface == null) return;
                dialogInterface.cancel();
                return;
            }
            // Type 6 has no body, so it falls out of the switch into the notification-settings
            // code below.
            case 6: 
        }
        if (n != -2) {
            if (n != -1) return;
            if (dialogInterface != null) {
                dialogInterface.cancel();
            }
            Context context = this.fragment.hostActivity;
            if (context == null) {
                context = this.fragment.getActivity();
                if (context == null) return;
            }
            if (!AppUtils2.isContextAlive(context)) return;
            if (!this.fragment.isAdded()) return;
            // Both the app_package/app_uid pair and android.provider.extra.APP_PACKAGE are set.
            // The package name here comes from a string resource, not from
            // context.getPackageName() as in type 7.
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", this.fragment.getString(R.string.app_package_name));
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", this.fragment.getString(R.string.app_package_name));
            this.fragment.activityLauncherTwo.launch(intent, null);
            return;
        }
        if (dialogInterface == null) return;
        dialogInterface.cancel();
    }

    @Override
    public void onActivityResult(Object object) {
        // Each branch shows the sync dialog only when its condition holds. Default needs
        // isSyncPending; type 4 needs READ_CALENDAR granted (0 is PERMISSION_GRANTED); type 3
        // needs notifications enabled; type 2 reads a permission map.
        switch (this.type) {
            default: {
                Intrinsics.checkNotNullParameter((ActivityResult) object, "it");
                if (!this.fragment.isSyncPending) return;
                this.fragment.showCalendarSyncDialog();
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((ActivityResult) object, "it");
                FragmentActivity activity = this.fragment.hostActivity;
                if (activity == null) {
                    activity = this.fragment.getActivity();
                    if (activity == null) return;
                }
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CALENDAR") != 0) return;
                this.fragment.showCalendarSyncDialog();
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter((ActivityResult) object, "it");
                FragmentActivity activity = this.fragment.hostActivity;
                if (activity == null) {
                    activity = this.fragment.getActivity();
                    if (activity == null) return;
                }
                NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification state is saved to preferences before the check, whether it is
                // on or off.
                AppPreferences.getInstance().setOpenNotification(notificationManager.areNotificationsEnabled());
                if (!notificationManager.areNotificationsEnabled()) return;
                this.fragment.showCalendarSyncDialog();
                return;
            }
            case 2: 
        }
        // Type 2 lands here. Its result is a map from permission name to granted flag, so only an
        // entry equal to Boolean.TRUE counts as granted, and a missing entry counts as denied.
        Map map = (Map) object;
        Intrinsics.checkNotNullParameter(map, "result");
        if (Intrinsics.areEqual(map.get("android.permission.READ_CALENDAR"), Boolean.TRUE)) {
            this.fragment.showCalendarSyncDialog();
            return;
        }
        FragmentActivity activity = this.fragment.hostActivity;
        if (activity == null) {
            activity = this.fragment.getActivity();
            if (activity == null) return;
        }
        // On denial, shows an explanation dialog whose buttons go to a type 7 listener, so OK
        // opens the app's settings page.
        AlertDialogFragment dialogFragment = AlertDialogFragment.newOkCancelDialog(this.fragment.getString(R.string.notification_alert), this.fragment.getString(R.string.calendar_setting_description), this.fragment.getString(R.string.notification_setting), this.fragment.getString(R.string.notification_cancel));
        dialogFragment.buttonListener = new CalendarFragmentListener(this.fragment, 7);
        if (!AppUtils2.isContextAlive(activity)) return;
        Dialog dialog = dialogFragment.onCreateDialog(activity);
        if (dialog == null) return;
        dialog.show();
    }

    @Override
    public final void onRefresh() {
        // Server reminder sync needs sign-in and a network connection; calendar sync has no
        // network check. The spinner is stopped here only on the paths where no job starts.
        boolean signedIn = AppPreferences.getInstance().isUserSignedIn();
        Boolean calendarSyncEnabled = AppPreferences.getInstance().isCalendarSyncEnabled();
        CalendarFragment calendarFragment = this.fragment;
        if (signedIn || calendarSyncEnabled) {
            // Example: signed in, offline, calendar sync on. The error is shown, signedIn becomes
            // false, the counter reaches 1 and only the calendar job starts. With calendar sync
            // off, the refresh ends at once.
            if (signedIn && !AppGlobals.isNetworkAvailable()) {
                FragmentActivity fragmentActivity = calendarFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
                AppUtils.showConnectionError(fragmentActivity);
                if (!calendarSyncEnabled) {
                    SwipeRefreshLayout refreshLayout = calendarFragment.refreshLayout;
                    if (refreshLayout == null) return;
                    refreshLayout.setRefreshing(false);
                    return;
                }
                signedIn = false;
            }
            // Counts the sync jobs started below
            IntRef pendingTasks = new IntRef();
            if (calendarSyncEnabled) {
                ++pendingTasks.element;
                FragmentActivity fragmentActivity = calendarFragment.requireActivity();
                Date date = calendarFragment.selectedCalendar.getTime();
                // ActionRunnable gets the same counter and fragment. BackgroundTask2 runs on a new
                // single-thread executor, with a Handler on the main looper.
                ActionRunnable actionRunnable = new ActionRunnable(5, pendingTasks, calendarFragment);
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new BackgroundTask2(fragmentActivity, date, new Handler(Looper.getMainLooper()), actionRunnable, 0));
                // shutdown refuses new tasks but lets the one already submitted finish, after
                // which the thread ends.
                executor.shutdown();
            }
            if (!signedIn) return;
            ++pendingTasks.element;
            // Reminder sync starts from the stored reminder_sync_check_point, which is 0 when none
            // is stored. It reports to a ReminderSyncCallback that shares the counter.
            ReminderApi.syncReminders(calendarFragment.hostActivity, ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getLong("reminder_sync_check_point", 0L), new ReminderSyncCallback(calendarFragment, pendingTasks));
            return;
        }
        SwipeRefreshLayout refreshLayout = calendarFragment.refreshLayout;
        if (refreshLayout == null) return;
        refreshLayout.setRefreshing(false);
    }
}
