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
 * PendingAction's kind 1, moved here unchanged: androidx.biometric's error hand-off (the biometric
 * fragment copy's observer posts it with the error code and message); library code R8 had merged
 * into the holder, which the served biometric library carries itself. This file stays on left-out.txt.
 */
final class PendingActionCopies {
    static final class PendingAction {
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object payload;

    PendingAction(int kind, Object target, int arg, Object payload) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

public final void run() {
        switch (this.kind) {
            case 1:
                ((TextApplier) target).applyText(arg, (CharSequence) payload);

                return;
            // (moved cases end)
        }
    }
    }
}
