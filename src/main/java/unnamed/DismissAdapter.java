package unnamed;

import android.content.DialogInterface;

/**
 * Dismiss listener of the week-start sheet: when the sheet goes (after a choice or otherwise),
 * the open callback is told the choice is over. kind is the caller's tag (3 for the sheet).
 */
public final class DismissAdapter implements DialogInterface.OnDismissListener {
    public final OpenCallback callback;
    public final int kind;

    public DismissAdapter(OpenCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onComplete();
    }
}
