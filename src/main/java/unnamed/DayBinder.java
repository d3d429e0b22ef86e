/*
 * Binds a calendar day object to one day view through the factory held by the shared
 * CreateReminderSheet. bind needs dayView to be set first; it creates the view container on first use,
 * tags the view with the date's hash and then hands the container and the day to the factory.
 */
package unnamed;

import android.view.View;

import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.core.WeekDay;
import java.time.LocalDate;

public final class DayBinder {
    public View dayView;
    public Object day;
    public final CreateReminderSheet calendar;
    public AbstractReader viewContainer;

    public DayBinder(CreateReminderSheet calendar) {
        this.calendar = calendar;
    }

    /**
     * Only CalendarDay and WeekDay are accepted; any other type throws IllegalArgumentException,
     * but only after this.day has been stored and the container may have been created.
     */
    public final void bind(Object day) {
        BindingFactory type = this.calendar.factory;
        this.day = day;
        // The container is built once per binder and reused on every later bind.
        if(this.viewContainer == null) {
            if(dayView == null) {
                Preconditions2.throwUninitialized("dayView");
                throw null;
            }
            viewContainer = type.createViewContainer(dayView);
        }

        LocalDate date;
        if (day instanceof CalendarDay) {
            date = ((CalendarDay)day).getDate();
        } else {
            if (!(day instanceof WeekDay)) {
                throw new IllegalArgumentException("Invalid day type: " + day);
            }

           date = ((WeekDay)day).getDate();
        }
        Preconditions2.checkParameterIsNotNull(date, "date");
        int hashCode = date.hashCode();
        if(dayView == null) {
            Preconditions2.throwUninitialized("dayView");
            throw null;
        }

        // The tag holds the hash of the bound date.
        if (!Preconditions2.areEqual(this.dayView.getTag(), hashCode)) {
            // The tag is written only when the stored value differs, so binding the same date
            // again leaves the tag untouched.
            this.dayView.setTag(hashCode);
        }

        if(viewContainer == null) {
            Preconditions2.throwUninitialized("viewContainer");
            throw null;
        }

        type.bindView(this.viewContainer, day);
    }
}
