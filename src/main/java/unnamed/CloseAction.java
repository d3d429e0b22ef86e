package unnamed;

import android.app.Activity;

/**
 * What closing the ".planwiz" import dialog hands back to the screen that opened it: that screen
 * and the kind of close (8 for the main screen's start-up import). ImportDialogs keeps it as its
 * onClose argument.
 */
public final class CloseAction {
    public final Activity activity;
    public final int kind;

    public CloseAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
