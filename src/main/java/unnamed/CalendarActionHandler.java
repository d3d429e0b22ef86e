/*
 * Handles calendar callbacks for a CalendarFragment. A picked date is converted to a LocalDate,
 * selected, and the reminder dates are reloaded. The month view then scrolls to that date's month
 * only while it is visible, and the today-tasks widget is told its data changed. A picked reminder
 * is pushed into the shared view model's LiveData, and updateRefreshState re-gates pull-to-refresh
 * before reloading the list and dates.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kizitonwose.calendar.view.CalendarView;
import com.ui.widgets.PWTodayTasksWidgetProvider;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Date;

public final class CalendarActionHandler implements DateCallback {
    public final CalendarFragment fragment;

    public CalendarActionHandler(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(Date date) {
        NullChecks.checkParameterNotNull(date, "date");
        LocalDate selectedLocalDate = CalendarFragment.toLocalDate(date);
        this.fragment.selectDate(selectedLocalDate);
        fragment.reloadReminderDates();

        // Scrolling is skipped when the month view is absent or hidden; the date is converted
        // again here to derive its YearMonth.
        if (fragment.monthCalendarView != null && fragment.monthCalendarView.getVisibility() == View.VISIBLE) {
            if (fragment.monthCalendarView != null) {
                YearMonth month = YearMonth.from(CalendarFragment.toLocalDate(date));
                NullChecks.checkExpressionNotNull(month, "from(...)");
                fragment.monthCalendarView.scrollToMonth(month);
            }
        }
        PWTodayTasksWidgetProvider.notifyWidgetDataChanged(fragment.requireContext());
    }

    @Override
    public void onReminderSelected(Reminder reminderObj) {
        NullChecks.checkParameterNotNull(reminderObj, "reminderObj");
        HomePresenter viewModel = fragment.sharedViewModel;
        // An unset sharedViewModel is reported by name through throwUninitialized, and the throw
        // null after it keeps this path from ever reaching setValue.
        if (viewModel == null) {
            NullChecks.throwUninitialized("sharedViewModel");
            throw null;
        }

        viewModel.reminderLiveData.setValue(reminderObj);
    }

    public void updateRefreshState() {
        // Refresh stays enabled only if the user is signed in or calendar sync is on; a missing
        // layout skips this step, but the popup, list and dates are still refreshed.
        if (fragment.refreshLayout != null)
            fragment.refreshLayout.setEnabled(AppPreferences.getInstance().isUserSignedIn() || AppPreferences.getInstance().isCalendarSyncEnabled());

        fragment.hidePopup();
        fragment.refreshReminderList(false);
        fragment.reloadReminderDates();
    }
}
