package unnamed;

import android.view.Window;

/**
 * Posted by {@link SearchBottomSheetDialog#showAnchorMessage} onto the sheet's anchor view: once
 * pending layout has run, shows the message as a snackbar on the sheet's root view, the way the
 * search dialog's twin task (DispatchTask kind 9) shows it on its own root layout. The window is
 * kept for that step; kind and flag are the caller's task kind and are only stored.
 */
public final class WindowTask implements Runnable {
    public final SearchBottomSheetDialog dialog;
    public final Window window;
    public final String message;
    public final int kind;

    public WindowTask(SearchBottomSheetDialog dialog, Window window, String message, int kind, boolean flag) {
        this.dialog = dialog;
        this.window = window;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (AppUtils2.isContextAlive(dialog.hostActivity) && dialog.isAdded()) {
                AppUtils2.showSnackbarOnUi(dialog.hostActivity, dialog.rootView, message);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
