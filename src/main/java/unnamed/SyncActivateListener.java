package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * The "activate sync" button of the sync prompt ({@link ViewUtils#showWhatsNewCdsDialog}): closes
 * the prompt and runs the caller's sync activation.
 */
public final class SyncActivateListener implements View.OnClickListener {
    public final FragmentActivity ctx;
    public final boolean fromSettings;
    public final Function0 onNavigationBlock;
    public final Function0 activationSyncDialog;
    public final Dialog dialog;

    public SyncActivateListener(FragmentActivity ctx, boolean fromSettings, Function0 onNavigationBlock, Function0 activationSyncDialog, Dialog dialog) {
        this.ctx = ctx;
        this.fromSettings = fromSettings;
        this.onNavigationBlock = onNavigationBlock;
        this.activationSyncDialog = activationSyncDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activationSyncDialog.invoke();
    }
}
