/*
 * Static helper that marks a notification action builder as not requiring authentication.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Notification;

public abstract class NotificationActionHelper {

    public static void disableAuthRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }
}
