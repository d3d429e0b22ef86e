package unnamed;

/**
 * The second page of PW_EnableNotificationsActivity: the reminder time and frequency picker. It is
 * the running settings screen's ReminderScheduleFragment (SettingFragment opens it), which on save
 * finishes a PW_EnableNotificationsActivity host or moves it on to the main screen.
 */
public class NotificationsFragment extends ReminderScheduleFragment {
}
