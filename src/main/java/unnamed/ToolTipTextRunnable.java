package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The paywall's intro tooltip, posted to its anchor view by MediaUtils.postFirstAction (kind 0)
 * and postSecondAction (kind 1): once the anchor is laid out, a guide balloon with the title and
 * subtitle opens below it (the balloon MediaUtils.showTooltip builds). Both kinds show the same
 * balloon; nothing tells the second apart.
 */
public final class ToolTipTextRunnable implements Runnable {
    public final Activity activity;
    public final String title;
    public final View anchor;
    public final String subtitle;
    public final int kind;

    public ToolTipTextRunnable(Activity activity, String title, View anchor, String subtitle, int kind) {
        this.activity = activity;
        this.title = title;
        this.anchor = anchor;
        this.subtitle = subtitle;
        this.kind = kind;
    }

    @Override
    public void run() {
        MediaUtils.showTooltip(activity, anchor, title, subtitle);
    }
}
