/*
 * Holds the label of one calendar day cell for a CreateReminderSheet. Clicks on the whole cell go
 * to a ClickHandler of kind 14 bound to this holder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendar.core.CalendarDay;
import com.planner.journal.R;

public final class CalendarDayViewHolder2 extends RecyclerView.ViewHolder {

    public CalendarDay day;
    public final CreateReminderSheet owner;
    public final TextView dayText;

    public CalendarDayViewHolder2(CreateReminderSheet createReminderSheet, View view) {
        super(view);
        this.owner = createReminderSheet;
        this.dayText = (TextView)view.findViewById(R.id.calendarDayText);
        view.setOnClickListener(new ClickHandler(this, 14));
    }
}
