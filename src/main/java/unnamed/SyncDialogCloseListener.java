package unnamed;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The close button of the sync prompt ({@link ViewUtils#showWhatsNewCdsDialog}): closes the
 * prompt and lets the navigation it held back go on.
 */
public final class SyncDialogCloseListener implements View.OnClickListener {
    public final int mode;
    public final Function0 onNavigationBlock;
    public final Dialog dialog;

    public SyncDialogCloseListener(int mode, Function0 onNavigationBlock, Dialog dialog) {
        this.mode = mode;
        this.onNavigationBlock = onNavigationBlock;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        onNavigationBlock.invoke();
    }
}
