/*
 * Binds a CalendarDay or WeekDay to one day cell. On first use it creates the cell's view holder
 * through the configured day binder, then reuses that holder. dayView must be assigned before bind
 * is called, because holder creation, tagging and binding all read it.
 */
package unnamed;

import android.view.View;

import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.core.WeekDay;
import java.time.LocalDate;

public final class DayViewBinder {
    public Object day;
    public final DayConfig config;
    public View dayView;
    public DataSource2 viewContainer;

    public DayViewBinder(DayConfig dayConfig) {
        this.config = dayConfig;
    }

    public final void bind(Object day) {
        ViewBinder viewBinder = this.config.dayBinder;
        this.day = day;
        // The holder is built only once, from whatever dayView is set at the first bind. Later
        // binds reuse it even if dayView has been replaced.
        if (this.viewContainer == null) {
            View view = this.dayView;
            if (view != null) {
                this.viewContainer = viewBinder.createViewHolder(view);
            } else {
                Preconditions.throwUninitialized("dayView");
                throw null;
            }
        }
        LocalDate date;
        // Only CalendarDay and WeekDay are accepted. Any other object gets
        // IllegalArgumentException, but only after it has already been stored in day.
        if (day instanceof CalendarDay) {
            date = ((CalendarDay) day).getDate();
        } else if (day instanceof WeekDay) {
            date = ((WeekDay) day).getDate();
        } else {
            throw new IllegalArgumentException("Invalid day type: " + day);
        }
        Preconditions.checkNotNull(date, "date");
        int hashCode = date.hashCode();
        View view = this.dayView;
        if (view != null) {
            // The view's tag holds the date's hash code and is rewritten only when the current tag
            // differs.
            if (!Preconditions.areEqual(view.getTag(), Integer.valueOf(hashCode))) {
                View taggedView = this.dayView;
                if (taggedView != null) {
                    taggedView.setTag(Integer.valueOf(hashCode));
                } else {
                    Preconditions.throwUninitialized("dayView");
                    throw null;
                }
            }
            DataSource2 container = this.viewContainer;
            if (container != null) {
                viewBinder.bind(container, day);
            } else {
                Preconditions.throwUninitialized("viewContainer");
                throw null;
            }
        } else {
            Preconditions.throwUninitialized("dayView");
            throw null;
        }
    }
}
