package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The "sync now" action of the calendar tab's sync explanation dialog (CalendarClickListener, the
 * popup's calendar-sync row, hands it to ReminderUtils.showCalendarSyncDialog). Like
 * CalendarPermissionAction for the settings screen, it goes on to calendar sync through the
 * fragment's requestCalendarPermission, which opens the sync sheet when READ_CALENDAR is granted
 * and asks for it otherwise. The action number is kept as callers pass it; they pass only 4.
 */
public final class CalendarFragmentAction implements Function0 {
    public final int action;
    public final CalendarFragment fragment;

    public CalendarFragmentAction(CalendarFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.requestCalendarPermission();
        return Unit.INSTANCE;
    }
}
