package unnamed;

import android.content.DialogInterface;

/**
 * The "stop editing?" confirm of the editor's back press: Yes saves the journal and leaves, as a
 * plain back press with nothing pending does (onSaveClicked2); No only closes the dialog.
 */
public final class StopEditingListener implements DialogResultListener {
    public final PlannerEditorFragment editor;

    public StopEditingListener(PlannerEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            editor.onSaveClicked2();
        }
    }
}
