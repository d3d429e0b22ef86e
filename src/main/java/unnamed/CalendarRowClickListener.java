package unnamed;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.functions.Function1;

/**
 * A tap on a calendar row of the calendar sync sheet's nested list (MultiTypeAdapter type 1,
 * kind 0): the calendar is shown or hidden in turn, its check box follows, and the adapter's
 * calendar click callback (the onCalendarClick the list was built with) is told which calendar
 * changed.
 */
public final class CalendarRowClickListener implements View.OnClickListener {
    public final CalendarEntryViewHolder holder;
    public final int kind;
    public final CalendarEntry entry;
    public final MultiTypeAdapter adapter;

    public CalendarRowClickListener(CalendarEntryViewHolder holder, int kind, CalendarEntry entry, MultiTypeAdapter adapter) {
        this.holder = holder;
        this.kind = kind;
        this.entry = entry;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        entry.visible = !entry.visible;
        ((CheckBox) holder.binding.checkBox).setChecked(entry.visible);
        ((Function1) adapter.extra).invoke(entry);
    }
}
