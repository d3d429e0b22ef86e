package unnamed;

import com.ui.activity.PW_BusinessCardMainActivity;

/**
 * Posted after the main screen has switched to its calendar tab for a task tapped on the today's
 * tasks widget: opens that reminder (selects its day and shows its details) in the calendar
 * screen, if the screen is there. {@code kind} tells the two call sites apart (new intent or
 * first start).
 */
public final class WidgetReminderRunnable implements Runnable {
    public final String reminderId;
    public final int kind;

    public WidgetReminderRunnable(String reminderId, int kind) {
        this.reminderId = reminderId;
        this.kind = kind;
    }

    @Override
    public void run() {
        CalendarFragment calendarFragment = PW_BusinessCardMainActivity.calendarFragment;
        if (calendarFragment != null && calendarFragment.isAdded() && reminderId != null) {
            calendarFragment.openReminderById(reminderId);
        }
    }
}
