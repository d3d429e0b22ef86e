/*
 * Date-change listener that copies the day picked in a CalendarView into a shared Calendar and
 * into a CustomCalendarView's month, year and time fields, then redraws that view.
 */
package unnamed;

import android.widget.CalendarView;

import com.ui.view.CustomCalendarView;

import java.util.Calendar;

public final class CalendarDateListener implements CalendarView.OnDateChangeListener {
    public final CustomCalendarView calendarView;
    public final Calendar selectedDate;

    public CalendarDateListener(Calendar calendar, CustomCalendarView customCalendarView) {
        this.selectedDate = calendar;
        this.calendarView = customCalendarView;
    }

    @Override // android.widget.CalendarView.OnDateChangeListener
    public final void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        float density = StickerEditFragment.canvasDensity;
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; every other field of the
        // shared Calendar keeps its value.
        this.selectedDate.set(1, year);
        this.selectedDate.set(2, month);
        this.selectedDate.set(5, dayOfMonth);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        // CalendarView months are zero-based, so March arrives as 2 and is stored here as 3.
        this.calendarView.month = month + 1;
        this.calendarView.year = year;
        this.calendarView.selectedTime = calendar.getTimeInMillis();
        this.calendarView.displayTime = calendar.getTimeInMillis();
        this.calendarView.invalidate();
    }
}
