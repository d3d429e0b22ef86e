package unnamed;

import android.content.DialogInterface;

/**
 * An editor's answer to a save or a confirm dialog. Kind 2 is the editor menu's "delete page"
 * confirm (MessageDialogFragment's listener): either button closes the dialog. Kind 0 (the
 * one-argument form) ends a share's save as the editor's own SaveCallback does once the upload
 * is done (onSaveFinished).
 */
public final class SaveCompleteCallback implements DialogResultListener, CompletionListener {
    public final PlannerEditorFragment fragment;
    public final int kind;

    public SaveCompleteCallback(PlannerEditorFragment fragment) {
        this(fragment, 0);
    }

    public SaveCompleteCallback(PlannerEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        fragment.onSaveFinished();
    }
}
