package unnamed;

import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

/**
 * One dialog listener type for several targets, selected by kind. 0 is DeviceAuthDialog, 1 is
 * LoginManager, 2 is ConfirmRunnable, and any other value is FolderEditRunnable. target must match
 * kind, otherwise the cast throws. dialog and which are forwarded only for kinds 0 and 1.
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
            case 0:
                DeviceAuthDialog.P0((DeviceAuthDialog) target, dialog, which);
                break;
            case 1:
                LoginButton.LoginClickListener.a((LoginManager) target, dialog, which);
                break;
            case 2:
                ((ConfirmRunnable) target).run();
                break;
            default:
                FolderEditRunnable folderEdit = ((FolderEditRunnable) target);
                folderEdit.run();
                break;
        }
    }
}
