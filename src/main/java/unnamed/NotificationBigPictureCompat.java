/*
 * Static pass-through helpers that call Notification.BigPictureStyle setters directly: show the
 * picture when collapsed, set the picture from an Icon, and set its content description. These
 * platform methods exist from API level 31, so callers must check the SDK version first.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class NotificationBigPictureCompat {
        public static void setShowWhenCollapsed(Notification.BigPictureStyle bigPictureStyle,
                boolean show) {
            bigPictureStyle.showBigPictureWhenCollapsed(show);
        }

        public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle,
                Icon icon) {
            bigPictureStyle.bigPicture(icon);
        }

        public static void setBigPictureDescription(Notification.BigPictureStyle bigPictureStyle,
                CharSequence description) {
            bigPictureStyle.setContentDescription(description);
        }
    }
