/*
 * When run, puts the given WorkManager foreground service in the foreground with its notification,
 * choosing the startForeground call by platform level.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStartRunnable implements Runnable {
    public final SystemForegroundService service;

    public final int notificationId;

    public final Notification notification;

    public final int foregroundServiceType;

    public ForegroundStartRunnable(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    public void run() {
        // API 31 and API 29 go through separate helpers that also receive foregroundServiceType;
        // because of the order of the checks, API 31 and above never reach the API 29 helper.
        if (Build.VERSION.SDK_INT >= 31) {
            ForegroundApi31.startForeground(service, notificationId, notification, foregroundServiceType);
        } else if (Build.VERSION.SDK_INT >= 29) {
            ForegroundApi29.startForeground(service, notificationId, notification, foregroundServiceType);
        } else {
            // Below API 29 the two-argument call is used, and foregroundServiceType is dropped.
            service.startForeground(notificationId, notification);
        }
    }
}
