/*
 * Relays calendar callbacks to its CalendarFragment. A picked date selects that day, reloads
 * reminder dates, scrolls a visible month calendar to the date's month and notifies the
 * today-tasks widget provider. A picked reminder is pushed into the shared view model's reminder
 * LiveData.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.kizitonwose.calendar.view.CalendarView;
import com.ui.widgets.PWTodayTasksWidgetProvider;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Date;

public final class CalendarSelectionListener implements DateCallback {

    public final CalendarFragment fragment;

    public CalendarSelectionListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        LocalDate selectedDate = CalendarFragment.toLocalDate(date);
        fragment.selectDate(selectedDate);
        fragment.reloadReminderDates();
        // The month view scrolls only when it exists and is shown; otherwise only selection,
        // reload and widget notification happen.
        if (fragment.monthCalendarView != null && fragment.monthCalendarView.getVisibility() == View.VISIBLE) {
            CalendarView calendarView = fragment.monthCalendarView;
            if (calendarView != null) {
                YearMonth month = YearMonth.from(CalendarFragment.toLocalDate(date));
                Intrinsics.checkNotNullExpressionValue(month, "from(...)");
                calendarView.scrollToMonth(month);
            }
        }
        PWTodayTasksWidgetProvider.notifyTaskListChanged(fragment.requireContext());
    }

    @Override
    public void onReminderSelected(Reminder reminderObj) {
        Intrinsics.checkNotNullParameter(reminderObj, "reminderObj");
        HomePresenter sharedViewModel = fragment.sharedViewModel;
        if (sharedViewModel != null) {
            sharedViewModel.reminderLiveData.setValue(reminderObj);
        } else {
            // A sharedViewModel that was never set throws the Kotlin uninitialized-property
            // exception here, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
            throw null;
        }
    }
}
