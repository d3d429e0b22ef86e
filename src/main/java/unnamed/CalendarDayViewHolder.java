/*
 * Holds one calendar day cell's views for the calendar library's ViewContainer: the day number
 * text and a dot view, looked up once from the cell layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.planner.journal.R;

public final class CalendarDayViewHolder extends com.kizitonwose.calendar.view.ViewContainer {

    public final TextView dayText;
    public final View dotView;

    public CalendarDayViewHolder(final View view) {
        super(view);
		
        this.dayText = (TextView)view.findViewById(R.id.calendarDayText);
        this.dotView = view.findViewById(R.id.viewDot);
    }
}
