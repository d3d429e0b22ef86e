/*
 * Defers one of several UI or system calls to a later run, holding two objects and an int whose
 * meaning depends on type. run casts first and second to the classes its case expects, so the type
 * and the objects passed must agree or a ClassCastException follows. The constructors store the
 * same four values but take them in different argument orders, so callers must match the order of
 * the one they use.
 */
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
        // Types 3 and 5 (built by no running code) stand in TaskRunnable3OtherVersion.
        switch (type) {
            // number is passed as the Typeface style constant for the TextView.
            case 0:
                ((TextView) second).setTypeface((Typeface) first, number);
                return;
            // number and second become the label's int and text, in that order.
            case 1:
                ((OwnerHolder) first).setLabel(number, (CharSequence) second);
                return;
            case 2:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) first;
                View view = (View) second;
                // number goes straight to setState as a BottomSheetBehavior state constant.
                bottomSheetBehavior.setState(number);
                return;
            case 4:
                PageFragment pageFragment = (PageFragment) first;
                List list = (List) second;
                float bulletButton = PageFragment.bulletButtonB;
                // Passes one past number, so a number of 2 inserts the list from position 3.
                pageFragment.insertItems(number + 1, list);
                return;
            // Calling notify with an id that is already showing replaces that notification instead
            // of adding a second one.
            default:
                ((android.app.NotificationManager) ((SystemForegroundService) first).getSystemService("notification")).notify(number, (Notification) second);
                return;
        }
    }

    public TaskRunnable3(Object second, Object first, int number, int type) {
        this.type = type;
        this.second = second;
        this.first = first;
        this.number = number;
    }

    public TaskRunnable3(Object first, Object second, int number, int type, boolean flag) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.number = number;
    }
}
