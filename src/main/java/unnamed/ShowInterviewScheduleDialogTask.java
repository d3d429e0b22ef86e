package unnamed;

/**
 * Runs when the interview sheet's dialog is dismissed (InterviewScheduleDialog hands it to
 * DialogDismissUtils.dismissDialogWithFlag, kind 7): the sheet closes through its closeDialog, as
 * the pre-trial sheet's dismissal task (LayoutRunnable kind 0) closes that sheet.
 */
public final class ShowInterviewScheduleDialogTask implements Runnable {
    public final InterviewScheduleDialog dialog;
    public final int kind;

    public ShowInterviewScheduleDialogTask(InterviewScheduleDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.dialog.closeDialog();
    }
}
