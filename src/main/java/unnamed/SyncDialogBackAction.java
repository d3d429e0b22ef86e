package unnamed;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.ui.activity.PW_MarketplaceViewActivity;

import kotlin.jvm.functions.Function0;

/**
 * Back pressed on the sync prompt ({@link ViewUtils#showWhatsNewCdsDialog}): closes the prompt
 * and, as when the prompt is not shown, lets navigation go on except on the marketplace screen.
 */
public final class SyncDialogBackAction implements Runnable {
    public final FragmentActivity ctx;
    public final boolean fromSettings;
    public final Function0 onNavigationBlock;
    public final Dialog dialog;

    public SyncDialogBackAction(FragmentActivity ctx, boolean fromSettings, Function0 onNavigationBlock, Dialog dialog) {
        this.ctx = ctx;
        this.fromSettings = fromSettings;
        this.onNavigationBlock = onNavigationBlock;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (!(ctx instanceof PW_MarketplaceViewActivity)) {
            onNavigationBlock.invoke();
        }
    }
}
