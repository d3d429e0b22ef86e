/*
 * Holds, unchanged, ResultConsumer's mode 0: after a ReminderTaskSaver has run, the editor's
 * reminder is scheduled. Nothing constructs that mode (ReminderTaskSaver, which reads the other
 * editor version's members, is built by no running class), so this file stays on left-out.txt with
 * ReminderTaskSaver; ResultConsumer keeps the hyperlink mode the editor uses.
 */
package unnamed;

import androidx.core.util.Consumer;

public final class ResultConsumerOtherVersion implements Consumer {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final PlannerEditorFragment fragment;
    public final int row;
    public final int column;

    public ResultConsumerOtherVersion(PlannerEditorFragment fragment, ReminderTaskSaver runnable, int rowIdx, int columnIdx, TaskModel[] taskRef) {
        this.mode = 0;
        this.primary = runnable;
        this.row = rowIdx;
        this.column = columnIdx;
        this.secondary = taskRef;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        Object primary = this.primary;
        PlannerEditorFragment fragment = this.fragment;
        Object secondary = this.secondary;
        int row = this.row;
        switch (mode) {
            case 0:
                // -1 means no re-edit id yet. It is fetched once from the session and kept
                // afterwards.
                if (fragment.reEditId == -1) {
                    fragment.reEditId = MultiPageSession.getInstance().getReEditId();
                }
                ReminderScheduler reminderHelper = new ReminderScheduler(fragment.hostActivity);
                ((ReminderTaskSaver) primary).run();
                // taskRef is a one-element array read only after the saver has run, so a task
                // stored by run() is the one scheduled.
                reminderHelper.scheduleReminder(row, fragment.animateZoom, this.column, ((TaskModel[]) secondary)[0]);
                break;
            // Mode 1, moved here unchanged later: its constructor is called by nothing.
            case 1:
                String str = (String) obj;
                // Without both views, the link is added at once. 81 is Gravity.BOTTOM |
                // CENTER_HORIZONTAL for the toast. Otherwise the link is deferred by 10 ms through
                // DelayedAction.
                if (((View) primary) == null || ((View) secondary) == null) {
                    fragment.addHyperlink(row, this.column, str);
                    RelativeLayout relativeLayout = fragment.layClickView;
                    if (relativeLayout != null) {
                        AppUtils2.showCustomToast(relativeLayout, "Link Added", fragment.hostActivity, 81);
                    }
                    return;
                }
                AppUtils2.runDelayed(10L, new DelayedAction(1, this, str));
                return;
        }
    }
}
