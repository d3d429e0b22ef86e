package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import androidx.work.impl.foreground.SystemForegroundService;
import java.util.List;

/**
 * PendingAction's kinds 4, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * Kind 2 joined later, unchanged: only PlannerListAdapter (another version's list) constructs it.
 */
final class PendingActionOtherVersion {
    static final class PendingAction {
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object payload;

    public final void run() {
        switch (this.kind) {
            case 4:
                ((StartCommandContext) payload).dispatch(arg, (Intent) target);

                return;
            case 2:
                runKind2();
                return;
            case 3:
                runKind3();
                return;
        }
    }
        private void runKind2() {
        switch (this.kind) {
            case 2: {
                View v = (View) payload;
                Activity activity = ((PlannerListAdapter) target).activity;

                // The tooltip shows at most once: only when the flag is 1, the preference is unset
                // and no helper is active.
                if (AppConfig3.tooltipFlag == 1 &&
                        !((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_more_tooltip", false)
                        && AppUtils.helper == null) {
                    try {
                        // arg 2 picks the planner text, arg 1 the page text; any other arg shows
                        // nothing but still marks the tooltip as seen.
                        if (arg == 2) {
                            AppUtils.helper = null;

                            // Visibility 0 is View.VISIBLE; hidden or null anchors get no tip.
                            if (v != null && v.getVisibility() == 0) {
                                v.post(new TipOrToastTask(activity, "Tap 'More' to manage your planner.", v));
                            }
                        } else if (arg == 1) {
                            AppUtils.helper = null;

                            if (v != null && v.getVisibility() == 0) {
                                v.post(new TipOrToastTask(activity, "Tap 'More' to manage your page.", v));
                            }
                        }

                        // The preference is set even if no tip was posted, so the check above will
                        // not pass again.
                        AppPreferences session = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) session.editor).putBoolean("is_more_tooltip", true);
                        ((SharedPreferences.Editor) session.editor).apply();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

                return;
            }
        }
    }
    // Kind 3 joined later, unchanged: only StickerEditFragment (another version's editor) constructs it.
    /**
     * Always kind 3: imports the scanned page list at page index arg + 1.
     */
    public PendingAction(StickerEditFragment fragment, List list, int page) {
        this.kind = 3;
        this.payload = list;
        this.arg = page;
        this.target = fragment;
    }

        private void runKind3() {
        switch (this.kind) {
            case 3: {
                StickerEditFragment fragment = (StickerEditFragment) target;
                List list = (List) payload;
                float fixedSize = StickerEditFragment.canvasDensity;
                // Index is one past the given page, e.g. arg 2 imports at position 3.
                int index = arg + 1;
                fragment.importScannedPage(index, list);

                return;
            }
        }
    }
}
}
