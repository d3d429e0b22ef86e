/*
 * Runnable that performs one deferred typeface or notification call chosen by kind; the two
 * constructors differ only in argument order and fill the same four fields.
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

import java.util.List;

public final class PendingAction implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object payload;

    public PendingAction(Object target, int arg, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    public PendingAction(Object payload, Object target, int arg, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        int arg = this.arg;
        Object target = this.target;

        switch (kind) {
            // Kind 0 applies the Typeface in target to the TextView in payload, using arg as the
            // style.
            case 0:
                ((TextView) payload).setTypeface((Typeface) target, arg);

                return;
            // Any other kind posts the Notification in payload under id arg through the
            // notification service of the SystemForegroundService in target.
            default:
                ((android.app.NotificationManager) ((SystemForegroundService) target).getSystemService("notification")).notify(arg, (Notification) payload);

                return;
        }
    }
}
