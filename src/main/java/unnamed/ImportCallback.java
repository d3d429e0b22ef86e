package unnamed;

import android.app.Activity;

/**
 * What the ".planwiz" import dialog reports its import to: the kind of import (4 for the main
 * screen's start-up import), the screen that opened it and that screen's follow-up for when the
 * import attempt ends. ImportDialogs keeps it as its onImport argument.
 */
public final class ImportCallback {
    public final int kind;
    public final Activity activity;
    public final ForwardingCallback onFinished;

    public ImportCallback(int kind, Activity activity, ForwardingCallback onFinished) {
        this.kind = kind;
        this.activity = activity;
        this.onFinished = onFinished;
    }
}
