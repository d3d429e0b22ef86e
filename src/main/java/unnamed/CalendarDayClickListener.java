/*
 * Handles a tap on a calendar day cell. It makes the fragment select that day's date, then passes
 * the day's year and month to the month calendar view's A0. The branch for position 0 and the
 * branch for every other position run the same steps.
 */
package unnamed;

import android.view.View;

import com.kizitonwose.calendar.core.CalendarDay;

import com.kizitonwose.calendar.view.CalendarView;

import java.time.LocalDate;
import java.time.YearMonth;

public final class CalendarDayClickListener implements View.OnClickListener {

    public final CalendarDay day;
    public final CalendarFragment fragment;
    public final int position;

    public CalendarDayClickListener(CalendarFragment fragment, CalendarDay calendarDay, int position) {
        super();
        this.position = position;
        this.fragment = fragment;
        this.day = calendarDay;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case
                0:
                CalendarDay calendarEntry = this.day;
                LocalDate date = calendarEntry.getDate();
                CalendarFragment calendarFragment = this.fragment;
                // Selection happens even when monthCalendarView is null; only the month update is
                // skipped then.
                calendarFragment.selectDate(date);
                CalendarView mainCalendarView = calendarFragment.monthCalendarView;
                if (mainCalendarView != null) {
                    // YearMonth.from drops the day of month, so every day of one month yields the
                    // same value; for example, the 1st and the 31st of a month both give that
                    // month.
                    YearMonth inputDate = YearMonth.from(calendarEntry.getDate());
                    Preconditions2.checkResultNotNull(inputDate, "from(...)");
                    mainCalendarView.scrollToMonth(inputDate);
                }
                break;
            default:
                CalendarDay calendarEntry2 = this.day;
                LocalDate date2 = calendarEntry2.getDate();
                CalendarFragment calendarFragment2 = this.fragment;
                calendarFragment2.selectDate(date2);
                CalendarView mainCalendarView2 = calendarFragment2.monthCalendarView;
                if (mainCalendarView2 != null) {
                    YearMonth inputDate2 = YearMonth.from(calendarEntry2.getDate());
                    Preconditions2.checkResultNotNull(inputDate2, "from(...)");
                    mainCalendarView2.scrollToMonth(inputDate2);
                }
                break;
        }
    }
}
