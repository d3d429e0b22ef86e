/*
 * Handles a choice in the reminder sort popup: mode 0 picks sortingTypeA and any other mode picks
 * sortingTypeB. Each case dismisses the popup, stores the choice under app_reminder_sorting_type,
 * and refreshes the main activity's shared calendar fragment when one exists.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import com.ui.activity.PW_BusinessCardMainActivity;

public final class SortTypeClickListener implements View.OnClickListener {
    public final int mode;
    public final PopupWindow popup;

    public SortTypeClickListener(PopupWindow popupWindow, int i) {
        this.mode = i;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Dismisses first, then saves sortingTypeA with apply(), which writes to disk
                // asynchronously, then refreshes the list the way the default sort does.
                this.popup.dismiss();
                AppPreferences appPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) appPreferences.editor).putInt("app_reminder_sorting_type", AppConstants.sortingTypeA);
                ((SharedPreferences.Editor) appPreferences.editor).apply();
                // calendarFragment is a static field that can be null, and then the refresh is
                // skipped while the saved preference still stands.
                if (PW_BusinessCardMainActivity.calendarFragment != null) {
                    PW_BusinessCardMainActivity.calendarFragment.refreshSortedCalendar();
                }
                return;
            default:
                this.popup.dismiss();
                // Unlike mode 0, this branch writes and refreshes only when the stored type
                // differs, so picking the current sort again just closes the popup.
                if (AppPreferences.getInstance().getAppReminderSortingType() != AppConstants.sortingTypeB) {
                    AppPreferences appPreferences2 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences2.editor).putInt("app_reminder_sorting_type", AppConstants.sortingTypeB);
                    ((SharedPreferences.Editor) appPreferences2.editor).apply();
                    CalendarFragment reminderCalendarFragment = PW_BusinessCardMainActivity.calendarFragment;
                    if (reminderCalendarFragment != null) {
                        // Refreshes through refreshReminderList(false) instead of the
                        // refreshSortedCalendar call that mode 0 uses.
                        reminderCalendarFragment.refreshReminderList(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
