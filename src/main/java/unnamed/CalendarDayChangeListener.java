/*
 * A date-change listener for CalendarView that serves two editors, chosen by kind. Kind 0 writes
 * the picked day into the planner editor's page calendar and then enables or greys out a save
 * card, depending on how the new moment compares with the current reminder and with now. Any other
 * kind sets the sticker editor's calendar and selected date, and moves a CustomCalendarView to
 * show and mark that day. The constructor fixes the fragment, the view and the kind. The casts
 * only succeed when the fragment and view types match the kind.
 */
package unnamed;

import android.widget.CalendarView;
import android.widget.FrameLayout;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.view.CustomCalendarView;

import java.util.Calendar;

public final class CalendarDayChangeListener implements CalendarView.OnDateChangeListener {

    /**
     * Value 0 selects the planner reminder path. Every other value selects the sticker path.
     */
    public final int kind;
    public final FrameLayout layout;
    public final androidx.fragment.app.Fragment owner;

    public CalendarDayChangeListener(androidx.fragment.app.Fragment baseFragment, FrameLayout frameLayout, int kind) {
        this.kind = kind;
        this.layout = frameLayout;
        this.owner = baseFragment;
    }

    @Override
    public final void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        int kind = this.kind;
        FrameLayout frameLayout = this.layout;
        androidx.fragment.app.Fragment baseFragment = this.owner;
        switch (kind) {
            case 0:
                ElasticCardView elasticCardView = (ElasticCardView) frameLayout;
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) baseFragment;
                // Calendar.set(year, month, day) leaves the hour and minute already held by
                // pageCalendar unchanged, so the checks below also compare that kept time of day.
                plannerEditorFragment.pageCalendar.set(year, month, dayOfMonth);
                // Without an active reminder, only the date is stored and the card keeps its
                // current state.
                if (plannerEditorFragment.hasReminder && plannerEditorFragment.currentReminder != null) {
                    Calendar currentDate = plannerEditorFragment.pageCalendar;
                    if (currentDate != null) {
                        Calendar instance = Calendar.getInstance();
                        // The comparison covers the full instant, not only the date: picking today
                        // counts as past if the kept hour and minute have already gone by.
                        boolean isBefore = currentDate.before(instance);
                        // Disable saving when the date matches the existing reminder or lies in the past
                        if ((plannerEditorFragment.pageCalendar.get(12) == plannerEditorFragment.currentReminder.getReminderMinute() && plannerEditorFragment.pageCalendar.get(11) == plannerEditorFragment.currentReminder.getReminderHour() && plannerEditorFragment.pageCalendar.get(1) == plannerEditorFragment.currentReminder.getReminderYear() && plannerEditorFragment.pageCalendar.get(2) == plannerEditorFragment.currentReminder.getReminderMonth() && plannerEditorFragment.pageCalendar.get(5) == plannerEditorFragment.currentReminder.getReminderDay()) || isBefore) {
                            // The reminder test reads Calendar fields 12, 11, 1, 2 and 5, which
                            // are MINUTE, HOUR_OF_DAY, YEAR, MONTH and DAY_OF_MONTH. A match on
                            // all five, or a past moment, greys the card out and makes it
                            // unclickable.
                            elasticCardView.setBackgroundTintList(ContextColors.getColorStateList(plannerEditorFragment.hostActivity, R.color.btn_unselected_save));
                            elasticCardView.setClickable(false);
                            elasticCardView.setEnabled(false);
                            elasticCardView.setCardBackgroundColor(plannerEditorFragment.getResources().getColor(R.color.gray));
                            return;
                        }
                        // Clearing the tint undoes the grey tint set by the disabled branch, so a
                        // card that was disabled earlier becomes usable again.
                        elasticCardView.setBackgroundTintList(null);
                        elasticCardView.setClickable(true);
                        elasticCardView.setEnabled(true);
                        elasticCardView.setCardBackgroundColor(plannerEditorFragment.getResources().getColor(R.color.splash_screen_bg));
                        return;
                    }
                    return;
                }
                return;
            default:
                StickerEditFragment editorFragment2 = (StickerEditFragment) baseFragment;
                // A fresh instance carries the current time of day, so the selected date keeps
                // today's clock time on the picked day.
                editorFragment2.calendar = Calendar.getInstance();
                editorFragment2.calendar.set(year, month, dayOfMonth);
                editorFragment2.selectedDate = editorFragment2.calendar.getTime();
                editorFragment2.lastTouchMode = dayOfMonth;
                CustomCalendarView customCalendarView = (CustomCalendarView) frameLayout;
                Calendar instance2 = Calendar.getInstance();
                instance2.set(year, month, dayOfMonth);
                // CalendarView months are zero-based while displayMonth is stored one-based. For
                // example, month 2 (March) becomes 3.
                customCalendarView.displayMonth = month + 1;
                customCalendarView.displayYear = year;
                // Selected and displayed positions get the same instant, so the view shows and
                // highlights the picked day.
                customCalendarView.selectedMillis = instance2.getTimeInMillis();
                customCalendarView.displayedMillis = instance2.getTimeInMillis();
                // Redraws the view so the new month and selection appear.
                customCalendarView.invalidate();
                return;
        }
    }
}
