package unnamed;

import android.content.DialogInterface;

/**
 * The "has finished planning" dialog's Continue button (a collaborator released the design): the
 * dialog closes and the editor checks the design's lock again, which is what it does for a
 * collaboration event without an action (handleCollaboratorEvent with a null action).
 */
public final class ContinuePlanningListener implements DialogResultListener {
    public final PlannerEditorFragment editor;

    public ContinuePlanningListener(PlannerEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        editor.handleCollaboratorEvent(null, null, null, null);
    }
}
