package unnamed;

/**
 * The reminder sheet's save step, run by ReminderSaveClickListener once its checks pass (at
 * once, or from the OK of a "passed early reminder" dialog): hands the sheet's date, time,
 * time switch, title and carry-forward switch to SaveReminderTask, which stores and arms it.
 */
public final class ReminderSheetSaveStep extends ReminderHolder2 implements Runnable {
    public final int kind;

    public ReminderSheetSaveStep(ReminderSaveClickListener listener, int kind) {
        super(listener.owner);
        this.kind = kind;
    }

    @Override
    public void run() {
        new SaveReminderTask(this, sheet.dateView.getText().toString(), sheet.timeView.getText().toString(),
                sheet.timeSwitch.isChecked(), sheet.titleEditText.getText().toString().trim(),
                sheet.carryForwardSwitch != null && sheet.carryForwardSwitch.isChecked()).run();
    }
}
