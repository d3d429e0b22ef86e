package unnamed;

import android.view.View;

/**
 * The views of the calendar-sync sheet, found once when CalendarSyncFragment inflates it.
 */
public final class CalendarSyncBinding {
    public View root;
    public View anchorView;
    public View handle;
    public View btnSave;
    public View calendarDivider;
    public View layLocalCal;
    public View rvCalendar;
    public View switchCalendarSync;
}
