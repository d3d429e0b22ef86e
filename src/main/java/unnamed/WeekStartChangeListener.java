package unnamed;

import android.widget.RadioGroup;

import com.ui.view.CustomCalendarView;

import java.util.Calendar;

/**
 * The week-start choice of a page's planner date sheet (Monday or Sunday): the sheet's calendar
 * lays its weeks out from the chosen day, and the page keeps the choice as the sheet's week start
 * (currentIndex, -1 while none is chosen), which the sheet's confirm applies to the planner, as
 * the other editor version's sheet keeps it for its confirm.
 */
public final class WeekStartChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final PageFragment page;
    public final CustomCalendarView calendarView;

    public WeekStartChangeListener(PageFragment page, CustomCalendarView calendarView) {
        this.page = page;
        this.calendarView = calendarView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int firstDayOfWeek = checkedId == com.planner.journal.R.id.rbMonday ? Calendar.MONDAY : Calendar.SUNDAY;
        if (calendarView != null) {
            calendarView.setFirstDayOfWeek(firstDayOfWeek);
        }
        page.currentIndex = firstDayOfWeek;
    }
}
