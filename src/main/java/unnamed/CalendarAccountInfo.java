package unnamed;

/**
 * One calendar of the device's calendar provider as the reminder sync sees it: its name, the
 * account it belongs to, whether the user shows it, and whether it is a local (device) calendar.
 */
public final class CalendarAccountInfo {
    public String calendarName;
    public String accountName;
    public boolean visible;
    public boolean localAccount;

    public CalendarAccountInfo() {
    }

    public CalendarAccountInfo(String calendarName, String accountName, boolean visible, boolean localAccount) {
        this.calendarName = calendarName;
        this.accountName = accountName;
        this.visible = visible;
        this.localAccount = localAccount;
    }
}
