package unnamed;

import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

/**
 * DialogClickAction's kinds 0 to 2, moved here unchanged: the Facebook login library's device-auth
 * and log-out confirm handlers (R8-renamed members the served library keeps private) and a
 * ConfirmRunnable that no present class defines. No code constructs DialogClickAction. This file
 * stays on left-out.txt.
 */
final class DialogClickActionCopies {
    static final class DialogClickAction {
    public final int kind;
    public final Object target;

    DialogClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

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
        }
    }
    }
}
