package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.os.Build;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request codes and the small-icon check used when a pushed message is built into a notification.
 */
final class NotificationIds {

    /** Source of distinct PendingIntent request codes, started from the uptime clock. */
    static final AtomicInteger requestCodes = new AtomicInteger((int) SystemClock.elapsedRealtime());

    /**
     * Whether the id can be a small icon: on API 26 an adaptive icon is refused, as the system UI
     * fails to draw it there; an id that names no drawable is refused too.
     */
    static boolean isValidIcon(Resources resources, int id) {
        if (Build.VERSION.SDK_INT != 26) {
            return true;
        }
        try {
            return !(resources.getDrawable(id, null) instanceof AdaptiveIconDrawable);
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
