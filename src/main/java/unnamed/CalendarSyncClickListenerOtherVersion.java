package unnamed;

/**
 * CalendarSyncClickListener's refresh of SignInSyncFragment.analyticsHelper (a CalendarActionHandler,
 * a class nothing builds; nothing assigns the field, so it is always null), moved here unchanged.
 * This file stays on left-out.txt.
 */
final class CalendarSyncClickListenerOtherVersion {
    static void refreshCalendarHandler() {

                CalendarActionHandler handler = SignInSyncFragment.analyticsHelper;
                if (handler != null) {
                    handler.updateRefreshState();
                }
    }
}
