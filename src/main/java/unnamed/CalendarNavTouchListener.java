/*
 * Touch listener that moves a CustomCalendarView by one month per press: direction 0 goes back and
 * any other value goes forward.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.MotionEvent;
import android.view.View;

import com.ui.view.CustomCalendarView;

public final class CalendarNavTouchListener implements View.OnTouchListener {
    public final CustomCalendarView calendarView;
    public final int direction;

    public CalendarNavTouchListener(CustomCalendarView customCalendarView, int i) {
        this.direction = i;
        this.calendarView = customCalendarView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.direction) {
            case 0:
                // Action 0 is ACTION_DOWN, so the month changes once per press and not on move or
                // release events.
                if (motionEvent.getAction() == 0) {
                    this.calendarView.moveMonth(-1);
                }
                // Returns false, so the touch is not consumed and other handlers still receive it.
                return false;
            default:
                if (motionEvent.getAction() == 0) {
                    this.calendarView.moveMonth(1);
                }
                return false;
        }
    }
}
