package unnamed;

/**
 * Runs once the reminders sheet's activity resumes after the trip to the notification settings
 * (ActivityLifecycleDispatcher, mode 2, posts it). It does for ReminderSheetFragment what DelayedTask
 * kind 18 does for CreateReminderSheet: while exact alarms still can't be scheduled, the alarm
 * dialog has not been shown yet and notifications are on, the sheet shows its alarm dialog again.
 */
public final class ReminderSheetResumeTask implements Runnable {
    public final ActivityLifecycleDispatcher dispatcher;

    public ReminderSheetResumeTask(ActivityLifecycleDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        ReminderSheetFragment sheet = (ReminderSheetFragment) this.dispatcher.target;
        if (AppUtils2.isContextAlive(sheet.hostActivity) && !AppUtils2.canScheduleExactAlarms(sheet.hostActivity)) {
            if (!AppPreferences.getInstance().isAlarmPermissionDialogShown() && AppPreferences.getInstance().isOpenNotificationEnabled()) {
                sheet.showInfoDialog();
            }
        }
    }
}
