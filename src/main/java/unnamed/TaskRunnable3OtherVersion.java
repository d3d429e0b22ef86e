package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import androidx.work.impl.foreground.SystemForegroundService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.List;

/**
 * Cases of TaskRunnable3 that no running code builds, moved here unchanged; this file stays on
 * left-out.txt. Type 3 (the 'More' tooltip) is built only by MyDesignPlannerAdapter, the list of
 * another version's home screen; type 5 is built by nothing (and ResultDispatcher, the type it
 * names, has no such onResult). The editor builds type 4, the font loader type 0.
 */
public final class TaskRunnable3OtherVersion {
    public final int type;
    public final Object first;
    public final Object second;
    public final int number;

    public TaskRunnable3OtherVersion(Object first, int number, Object second, int type) {
        this.type = type;
        this.first = first;
        this.number = number;
        this.second = second;
    }

    public final void run() {
        int type = this.type;
        Object second = this.second;
        int number = this.number;
        Object first = this.first;
        switch (type) {
            case 3:
                View anchor = (View) second;
                Activity activity = ((MyDesignPlannerAdapter) first).activity;
                // Shows the 'More' tooltip only once, when no popup is open
                if (ApiConstants.appMode == 1
                        && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_more_tooltip", false)
                        && AppUtils2.popupController == null) {
                    try {
                        // The wording depends on `number`: 2 gives the planner text and 1 gives
                        // the page text. Any other value shows nothing.
                        if (number == 2) {
                            AppUtils2.popupController = null;
                            // A null or hidden anchor skips the tooltip.
                            if (anchor != null && anchor.getVisibility() == View.VISIBLE) {
                                anchor.post(new GuideOrToastRunnable(activity, "Tap 'More' to manage your planner.", anchor));
                            }
                        } else if (number == 1) {
                            AppUtils2.popupController = null;
                            if (anchor != null && anchor.getVisibility() == View.VISIBLE) {
                                anchor.post(new GuideOrToastRunnable(activity, "Tap 'More' to manage your page.", anchor));
                            }
                        }
                        // The flag is stored even when nothing was shown, so the tooltip is never
                        // offered again.
                        AppPreferences appPreferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_more_tooltip", true);
                        ((SharedPreferences.Editor) appPreferences.editor).apply();
                    } catch (Throwable throwable) {
                        // A failure here is only logged. If it happened before apply(), the flag
                        // stays unset and the tooltip can show later.
                        throwable.printStackTrace();
                    }
                }
                return;
            case 5:
                ((ResultDispatcher) second).onResult(number, (Intent) first);
                return;
        }
    }
}
