package unnamed;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The calendar-sync prompt's "sync now" button (kind 9): closes the prompt, then runs the
 * caller's sync action.
 */
public final class SyncClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 onSyncNow;
    public final Dialog dialog;

    public SyncClickListener(int kind, Function0 onSyncNow, Dialog dialog) {
        this.kind = kind;
        this.onSyncNow = onSyncNow;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (this.onSyncNow != null) {
            this.onSyncNow.invoke();
        }
    }
}
