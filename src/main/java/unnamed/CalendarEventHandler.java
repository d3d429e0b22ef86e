package unnamed;

import com.kizitonwose.calendar.core.CalendarMonth;
import com.kizitonwose.calendar.core.Week;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The calendar tab's listeners for its shared view model and its two calendars, told apart by
 * kind:
 * - 0: the shared view model's refresh event (through LiveDataObserver). The reminder dates are
 *   read again and the day's list is rebuilt, as selectDate does for the selected day;
 * - 1: the week calendar scrolled to a week. The days around its middle day are marked with the
 *   week view's range (21 days), redrawing the calendars when new reminder days turn up;
 * - 2: the month calendar scrolled to a month. The days around its 15th are marked with the month
 *   view's range (90 days), the anchor and range reloadReminderDates uses for the shown month.
 */
public final class CalendarEventHandler implements Function1<Object, Unit> {
    public final CalendarFragment fragment;
    public final int kind;

    public CalendarEventHandler(CalendarFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        CalendarFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.reloadReminderDates();
                // Without a view or adapter there is no list to rebuild, as in selectDate.
                if (fragment.rootView != null && fragment.reminderAdapter != null) {
                    if (AppPreferences.getInstance().getAppReminderSortingType() == ApiConstants.SORT_TYPE_DEFAULT) {
                        fragment.markRemindersDone();
                    } else {
                        fragment.refreshReminderList(false);
                    }
                }
                break;
            case 1: {
                List days = ((Week) value).getDays();
                if (!days.isEmpty()) {
                    com.kizitonwose.calendar.core.WeekDay middle = (com.kizitonwose.calendar.core.WeekDay) days.get(days.size() / 2);
                    fragment.markDatesWithReminders(middle.getDate(), 21L, true);
                }
                break;
            }
            default:
                fragment.markDatesWithReminders(((CalendarMonth) value).getYearMonth().atDay(15), 90L, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
