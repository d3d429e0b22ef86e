package unnamed;

/**
 * What follows the reminder sheet's notification prompt once it is closed, by its close icon or
 * its "never show" text (ReminderClickListener2, kind 27): as after the trip to the notification
 * settings (ReminderSheetResumeTask), while exact alarms can't be scheduled and the alarm dialog
 * has not been shown yet, the sheet shows its alarm dialog.
 */
public final class ReminderPromptAction implements ActionListener {
    public final ReminderSheetFragment fragment;
    public final int kind;

    public ReminderPromptAction(ReminderSheetFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind != 27) {
            return;
        }
        ReminderSheetFragment sheet = this.fragment;
        if (AppUtils2.isContextAlive(sheet.hostActivity) && !AppUtils2.canScheduleExactAlarms(sheet.hostActivity)
                && !AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
            sheet.showInfoDialog();
        }
    }
}
