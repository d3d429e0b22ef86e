package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One calendar row of the calendar-sync list (MultiTypeAdapter type 1): the row's views
 * (checkbox, divider, row layout and name) sit in its binding, which the adapter assigns after
 * inflating rv_calendar, as ItemViewHolder holds an account row's.
 */
public final class CalendarEntryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stays null until it is assigned after construction.
     */
    public ReminderDialogBinding binding;

    public CalendarEntryViewHolder(View itemView) {
        super(itemView);
    }
}
