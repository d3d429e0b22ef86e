/*
 * Dialog click listener fixed to one index at construction; on a click it dismisses the dialog and
 * passes the reminder to the owner with true for index 0 and false for any other index.
 */
package unnamed;

import android.content.DialogInterface;

public final class ReminderDialogClickListener implements DialogInterface.OnClickListener {
    public final PageDesign reminder;
    public final EditorFragment owner;
    public final int buttonIndex;

    public ReminderDialogClickListener(EditorFragment instance, PageDesign pageDesign, int n) {
        this.buttonIndex = n;
        this.reminder = pageDesign;
        this.owner = instance;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        int wich = this.buttonIndex;
        PageDesign reminder = this.reminder;
        EditorFragment owner = this.owner;

        switch (wich) {
            case 0: {
                // Both branches dismiss the dialog before the owner is called.
                dialog.dismiss();
                owner.applyReminderChoice(reminder, true);
                return;
            }
            default: {
                dialog.dismiss();
                owner.applyReminderChoice(reminder, false);
            }
        }
    }
}
