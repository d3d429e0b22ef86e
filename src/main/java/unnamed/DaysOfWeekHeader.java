/*
 * Binds a list of day values to a fixed list of DayHolder views inside a week row, and can rebind
 * one holder when its day is given again. weekContainer must be assigned before bindDaysOfWeek
 * runs.
 */
package unnamed;

import com.kizitonwose.calendar.view.DaySize;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DaysOfWeekHeader
{
    public final DaySize daySize;
    public final ArrayList dayViews;
    public CalendarWeekRow weekContainer;
    
    public DaysOfWeekHeader(final DaySize daySize, final ArrayList list) {
        Preconditions.checkParameterNotNull(daySize, "daySize");
        this.daySize = daySize;
        this.dayViews = list;
    }
    
    public final void bindDaysOfWeek(final List daysOfWeek) {
        Preconditions.checkParameterNotNull(daysOfWeek, "daysOfWeek");
        final CalendarWeekRow weekContainer = this.weekContainer;
        if (weekContainer == null) {
            // An unset weekContainer makes this method throw instead of binding.
            Preconditions.throwUninitializedProperty("weekContainer");
            throw null;
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so an empty day list hides the whole row.
        weekContainer.setVisibility(daysOfWeek.isEmpty() ? 8 : 0);
        int index = 0;
        // Days bind to holders by position, so dayViews needs at least one holder per day: seven
        // days need seven holders. The index only turns negative after int overflow, which is
        // reported instead of used.
        for (final Object day : daysOfWeek) {
            final int next = index + 1;
            if (index < 0) {
                IndexChecks.throwIndexOverflow();
                throw null;
            }
            ((DayHolder)this.dayViews.get(index)).bind(day);
            index = next;
        }
    }
    
    public final boolean updateSelection(final Serializable serializable) {
        final ArrayList dayViews = this.dayViews;
        if (!dayViews.isEmpty()) {
            for (final DayHolder dayHolder : (ArrayList<DayHolder>)dayViews) {
                // The first holder whose bound day equals the argument is rebound with it and the
                // method returns true. No match, or no holders, gives false.
                if (serializable.equals(dayHolder.boundDay)) {
                    dayHolder.bind(serializable);
                    return true;
                }
            }
        }
        return false;
    }
}
