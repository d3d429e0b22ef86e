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
        }
    }
    }
}
