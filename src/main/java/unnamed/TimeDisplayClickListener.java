/*
 * Click handler that builds a Date from the picker's hour and minute, stores it on the fragment,
 * and shows it in the display view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimeDisplayClickListener implements View.OnClickListener {

    public final StickerEditFragment owner;
    public final int day;
    public final MaterialTimePicker picker;
    public final TextView display;

    public TimeDisplayClickListener(StickerEditFragment owner, int day, MaterialTimePicker picker, TextView display) {
        this.owner = owner;
        this.day = day;
        this.picker = picker;
        this.display = display;
    }


    @Override
    public final void onClick(View view) {
        float density = StickerEditFragment.canvasDensity;
        StickerEditFragment owner = this.owner;
        // getClass() throws NullPointerException early if owner is null.
        owner.getClass();
        Calendar calendar = Calendar.getInstance();
        // -1 means no touched day, so the constructor's day is used instead; for example
        // lastTouchMode -1 and day 12 give the 12th.
        calendar.set(Calendar.DAY_OF_MONTH, owner.lastTouchMode == -1 ? day : owner.lastTouchMode);
        calendar.set(Calendar.HOUR_OF_DAY, picker.getHour());
        calendar.set(Calendar.MINUTE, picker.getMinute());
        // Seconds and milliseconds are zeroed so the stored Date is exactly the picked minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        owner.lastEditDate = calendar.getTime();
        // Uses 12-hour time with an AM/PM marker, so 14:05 shows as "02:05 PM" in an English
        // locale.
        String formatted = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(owner.lastEditDate);
        owner.lastEditDate.getTime();

        display.setText(formatted);
        // The tag keeps the Date object, so it can be read back without parsing the text.
        display.setTag(owner.lastEditDate);
    }
}
