package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The card of the editor's co-planning dialog (shown once on save, kind 0): the dialog closes and
 * the co-planning invite opens, as the share menu's invite does (onShareRequested saves the design
 * if needed and shares its link).
 */
public final class CoPlanDialogClickListener implements View.OnClickListener {
    public final PlannerEditorFragment editor;
    public final Dialog dialog;
    public final int kind;

    public CoPlanDialogClickListener(PlannerEditorFragment editor, Dialog dialog, int kind) {
        this.editor = editor;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        editor.onShareRequested();
    }
}
