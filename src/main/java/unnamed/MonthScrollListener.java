/*
 * Keeps a calendar picker's current month and its month-year title in step with the scrolled month
 * list. Each scroll event maps an adapter position to a month counted from the constraints' start
 * month, stores that month on the picker and rewrites the title button. When scrolling comes to
 * rest, the title is announced for accessibility.
 */
package unnamed;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Updates the current month and the month title while the month list scrolls.
 */
public final class MonthScrollListener extends ScrollListener {

    public final CalendarPicker picker;
    public final com.google.android.material.datepicker.c monthAdapter;
    public final MaterialButton titleButton;

    public MonthScrollListener(
            CalendarPicker picker,
            com.google.android.material.datepicker.c monthAdapter,
            MaterialButton titleButton) {
        this.picker = picker;
        this.monthAdapter = monthAdapter;
        this.titleButton = titleButton;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Announcing only at rest reads the settled title once instead of at every scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            CharSequence titleText = titleButton.getText();
            recyclerView.announceForAccessibility(titleText);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        CalendarBounds calendarConstraints = monthAdapter.d;
        // checks direction of scrolling.
        int recyclerViewMonth =
                dx < 0
                        ? ((LinearLayoutManager) picker.monthList.getLayoutManager()).findFirstVisibleItemPosition()
                        : ((LinearLayoutManager) picker.monthList.getLayoutManager()).findLastVisibleItemPosition();

        // Scrolling back (dx < 0) uses the first visible position and any other direction the
        // last, so the month coming into view wins. The position counts months after the start:
        // with constraints starting January 2024, position 14 gives March 2025.
        Calendar yearMonth = UtcCalendars.copyOf(calendarConstraints.start.calendar);
        yearMonth.add(Calendar.MONTH, recyclerViewMonth);
        picker.currentMonth = new CalendarMonth(yearMonth);
        Calendar reference = UtcCalendars.copyOf(calendarConstraints.start.calendar);
        reference.add(Calendar.MONTH, recyclerViewMonth);
        // The title is built from the first day of the chosen month.
        reference.set(Calendar.DAY_OF_MONTH, 1);
        Calendar utcCalendar = UtcCalendars.copyOf(reference);

        int displayedMonth = utcCalendar.get(Calendar.MONTH);
        int displayedYear = utcCalendar.get(Calendar.YEAR);
        int daysInWeek = utcCalendar.getMaximum(Calendar.DAY_OF_WEEK);
        int daysInMonth = utcCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        long timeInMillis = utcCalendar.getTimeInMillis();

        long titleMillis = utcCalendar.getTimeInMillis();
        Locale locale = Locale.getDefault();
        DateFormat monthYearFormat = DateFormat.getInstanceForSkeleton("yMMMM", locale);
        // Formatting in UTC matches the UTC calendars, so midnight on day 1 is not shown as the
        // previous month in zones behind UTC. The yMMMM skeleton gives the full month name and
        // year in the locale's order, capitalized as a standalone title.
        monthYearFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        monthYearFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
        String monthYearString = monthYearFormat.format(new Date(titleMillis));

        titleButton.setText(monthYearString);
    }
}
