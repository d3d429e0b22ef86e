/*
 * Applies the week-start radio choice to a calendar view and records it on the edit fragment.
 */
package unnamed;

import android.widget.RadioGroup;

import com.planner.journal.R;
import com.ui.view.CustomCalendarView;

public final class WeekStartListener implements RadioGroup.OnCheckedChangeListener {
    public final StickerEditFragment calendar;
    public final CustomCalendarView calendarView;

    public WeekStartListener(StickerEditFragment stickerEditFragment, CustomCalendarView customCalendarView) {
        this.calendar = stickerEditFragment;
        this.calendarView = customCalendarView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        float unused = StickerEditFragment.canvasDensity;
        StickerEditFragment calendar = this.calendar;
        calendar.getClass();
        // The Monday button gives 2 and any other button gives 1. These values equal
        // java.util.Calendar's MONDAY and SUNDAY constants.
        int weekStart = checkedId == R.id.rbMonday ? 2 : 1;
        CustomCalendarView calendarView = this.calendarView;
        calendarView.setFirstDayOfWeek(weekStart);
        // The chosen value is stored on the fragment as well as applied to the view.
        calendar.currentPage2 = weekStart;
        // The redraw shows the new first weekday at once.
        calendarView.invalidate();
    }
}
