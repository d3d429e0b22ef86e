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
 * Runs one of several deferred actions picked by `type`. `first` and `second` are cast differently
 * in each branch, so a caller must pass the types that branch expects, or run() throws
 * ClassCastException.
 */
public final class TaskRunnable3 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final int number;

    public TaskRunnable3(Object first, int number, Object second, int type) {
        this.type = type;
        this.first = first;
        this.number = number;
        this.second = second;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object second = this.second;
        int number = this.number;
        Object first = this.first;
        // Types 0 to 5 are handled explicitly. Every other value falls to default, which casts
        // `first` to SystemForegroundService.
        switch (type) {
            case 0:
                ((TextView) second).setTypeface((Typeface) first, number);
                return;
            case 1:
                ((OwnerHolder) first).setLabel(number, (CharSequence) second);
                return;
            case 2:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) first;
                View view = (View) second;
                bottomSheetBehavior.setState(number);
                return;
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
            case 4:
                PageFragment pageFragment = (PageFragment) first;
                List list = (List) second;
                float bulletButton = PageFragment.bulletButtonB;
                // The items are inserted just after position `number`.
                pageFragment.insertItems(number + 1, list);
                return;
            case 5:
                ((ResultDispatcher) second).onResult(number, (Intent) first);
                return;
            default:
                ((android.app.NotificationManager) ((SystemForegroundService) first).getSystemService("notification")).notify(number, (Notification) second);
                return;
        }
    }

    /**
     * This stores the same fields as the first constructor; only the argument order differs, with
     * `second` before `first`.
     */
    public TaskRunnable3(Object second, Object first, int number, int type) {
        this.type = type;
        this.second = second;
        this.first = first;
        this.number = number;
    }

    /**
     * `flag` is never read; it only makes this overload distinct.
     */
    public TaskRunnable3(Object first, Object second, int number, int type, boolean flag) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.number = number;
    }
}
