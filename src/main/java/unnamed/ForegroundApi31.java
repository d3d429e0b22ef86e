package unnamed;

import android.app.Notification;
import android.app.Service;

/**
 * Starts a service in the foreground with a foreground service type, the call that
 * ForegroundStartRunnable makes on API 31 and later (Service.startForeground with a type needs
 * API 29).
 */
public final class ForegroundApi31 {

    private ForegroundApi31() {
    }

    public static void startForeground(Service service, int id, Notification notification,
            int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }
}
