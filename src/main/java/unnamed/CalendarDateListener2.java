/*
 * Applies a day picked in a calendar view to the owning reminder sheet's repeat-until setting: it
 * moves the owner's until calendar to the end of that day, shows it, selects the until option over
 * the never and occurrence options, then rebuilds the repeat rule.
 */
package unnamed;

import android.widget.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CalendarDateListener2 implements CalendarView.OnDateChangeListener {
    public final CreateReminderSheet owner;

    public CalendarDateListener2(CreateReminderSheet owner) {
        this.owner = owner;
    }

    @Override // android.widget.CalendarView.OnDateChangeListener
    public final void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        Calendar calendar = this.owner.untilCalendar;
        calendar.set(year, month, dayOfMonth);
        // Fields 11, 12 and 13 are Calendar's HOUR_OF_DAY, MINUTE and SECOND, so the limit is
        // 23:59:59 and the whole chosen day is included.
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        // Two-digit day, short month name in the default locale, four-digit year.
        this.owner.untilDateView.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(this.owner.untilCalendar.getTime()));
        this.owner.untilRadio.setChecked(true);
        this.owner.neverRadio.setChecked(false);
        this.owner.occurrenceRadio.setChecked(false);
        this.owner.buildRepeatRule();
    }
}
