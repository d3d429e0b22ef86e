package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Holds the system NotificationManager for a context, so screens can read whether the user
 * allows notifications (notificationManager / manager are the same service).
 */
public class NotificationHelper {
    public final NotificationManager notificationManager;
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager = notificationManager;
    }
}
