/*
 * Click handler that selects one calendar day in the owning fragment, then scrolls that fragment's
 * month calendar to the month holding the day. Both kind branches run the same steps, so kind does
 * not change the outcome.
 */
package unnamed;

import android.view.View;

import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.view.CalendarView;

import java.time.LocalDate;
import java.time.YearMonth;

public final class CalendarNavClickListener implements View.OnClickListener {
    public final int kind;
    public final CalendarFragment owner;
    public final CalendarDay day;

    public CalendarNavClickListener(CalendarFragment reminderCalendarFragment, CalendarDay calendarDay, int i) {
        this.kind = i;
        this.owner = reminderCalendarFragment;
        this.day = calendarDay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        CalendarDay calendarDay = this.day;
        CalendarFragment reminderCalendarFragment = this.owner;
        switch (i) {
            case 0:
                reminderCalendarFragment.selectDate(calendarDay.getDate());
                CalendarView calendarView = reminderCalendarFragment.monthCalendarView;
                // The date is selected even when the month calendar view is absent; only the
                // scroll is skipped.
                if (calendarView != null) {
                    // YearMonth.from drops the day of month, so every day of one month scrolls to
                    // the same month page.
                    YearMonth from = YearMonth.from(calendarDay.getDate());
                    Preconditions.checkNotNullValue(from, "from(...)");
                    calendarView.scrollToMonth(from);
                    return;
                }
                return;
            default:
                reminderCalendarFragment.selectDate(calendarDay.getDate());
                CalendarView calendarView2 = reminderCalendarFragment.monthCalendarView;
                if (calendarView2 != null) {
                    YearMonth from2 = YearMonth.from(calendarDay.getDate());
                    Preconditions.checkNotNullValue(from2, "from(...)");
                    calendarView2.scrollToMonth(from2);
                    return;
                }
                return;
        }
    }
}
