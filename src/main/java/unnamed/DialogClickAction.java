package unnamed;

import android.content.DialogInterface;


/**
 * A dialog listener that runs a FolderEditRunnable target. Its kinds 0 (DeviceAuthDialog), 1
 * (LoginManager), the sign-in library's own confirm handlers that call members the served library
 * keeps private, and 2 (ConfirmRunnable) stand unchanged in DialogClickActionCopies.
 */
public final class DialogClickAction implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    
    public DialogClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                FolderEditRunnable folderEdit = ((FolderEditRunnable) target);
                folderEdit.run();
                break;
        }
    }
}
