package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The OK button of the time picker the page's planner date sheet opens from its start-time field
 * (ActionClickListener2 kind 10): the picked hour and minute, on the day of month the field showed,
 * become the field's text and its tag (the Date the sheet keeps there), as
 * TimeDisplayClickListener does for the other version's editor.
 */
public final class TimeChangeListener implements View.OnClickListener {
    public final PageFragment owner;
    public final int day;
    public final MaterialTimePicker picker;
    public final TextView display;

    public TimeChangeListener(PageFragment owner, int day, MaterialTimePicker picker, TextView display) {
        this.owner = owner;
        this.day = day;
        this.picker = picker;
        this.display = display;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, picker.getHour());
        calendar.set(Calendar.MINUTE, picker.getMinute());
        // Seconds and milliseconds are zeroed so the stored Date matches the minute shown.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        java.util.Date picked = calendar.getTime();
        display.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(picked));
        display.setTag(picked);
    }
}
