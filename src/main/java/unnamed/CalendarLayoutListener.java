/*
 * Layout-change listener that finishes a pending month change on a calendar view: after a layout
 * pass, if the view is flagged dirty, it clears the flag and moves one month back or forward.
 */
package unnamed;

import android.view.View;

import com.ui.view.CustomCalendarView;

public final class CalendarLayoutListener implements View.OnLayoutChangeListener {
    public final CustomCalendarView calendar;

    public CalendarLayoutListener(CustomCalendarView customCalendarView) {
        this.calendar = customCalendarView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        CustomCalendarView customCalendarView = calendar;
        if (customCalendarView.dirty) {
            // Clearing the flag first means later layout passes do nothing until the view sets it
            // again.
            customCalendarView.dirty = false;
            // A positive offset moves back one month; zero or a negative offset moves forward.
            if (customCalendarView.offset > 0.0f) {
                customCalendarView.moveMonth(-1);
            } else {
                customCalendarView.moveMonth(1);
            }
        }
    }
}
