package unnamed;

/**
 * CalendarSyncClickListener's refresh of SignInSyncFragment.analyticsHelper (a CalendarActionHandler,
 * a class nothing builds; nothing assigns the field, so it is always null), moved here unchanged.
 * This file stays on left-out.txt.
 */
final class CalendarSyncClickListenerOtherVersion {
    /**
     * Was SignInSyncFragment.analyticsHelper: the calendar tab's handler that the calendar-sync
     * screen asks to refresh its state after a sync toggle; static like the other listeners there,
     * and skipped while null. Its type stays out, so the field stands here with its one reader.
     */
    static final class SignInSyncFragment {
        public static CalendarActionHandler analyticsHelper;
    }

    static void refreshCalendarHandler() {

                CalendarActionHandler handler = SignInSyncFragment.analyticsHelper;
                if (handler != null) {
                    handler.updateRefreshState();
                }
    }
}
