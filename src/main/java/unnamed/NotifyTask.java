/*
 * Immutable record tying a notification to the package name and id it is posted under; toString
 * prints package and id, with the tag part always the fixed text null rather than any field.
 */
package unnamed;

import android.app.Notification;

public final class NotifyTask {
    public final Notification notification;
    public final String packageName;
    public final int notificationId;

    public NotifyTask(String packageName, int notificationId, Notification notification) {
        this.packageName = packageName;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final String toString() {
        return BundleFactory.buildString(new StringBuilder("NotifyTask[packageName:").append(packageName).append(", id:"), notificationId, ", tag:null]");
    }
}
