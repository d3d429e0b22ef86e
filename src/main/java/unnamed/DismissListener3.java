package unnamed;

import android.content.DialogInterface;

/**
 * The editor's text reminder sheet was closed (kind 2): showReminderSheet marks the editor as
 * editing when it opens the sheet, and closing the sheet ends that.
 */
public final class DismissListener3 implements DialogInterface.OnDismissListener {
    public final PlannerEditorFragment editor;
    public final int kind;

    public DismissListener3(PlannerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        editor.isEditing = false;
    }
}
