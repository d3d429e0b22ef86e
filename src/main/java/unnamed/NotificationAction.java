/*
 * Builds a notification action from an icon resource id, a title and a PendingIntent, with an
 * empty extras bundle, generated replies allowed and the action visible.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final Bundle extras;
    public IconCompat icon;
    public int iconResId;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final boolean allowGeneratedReplies;
    public boolean visible;

    public NotificationAction(int iconResId, String title, PendingIntent intent) {
        IconCompat iconCompat = null;
        // An id of zero means no icon, so icon stays null and iconResId stays 0.
        if (iconResId != 0) iconCompat = IconCompat.createWithResource(null, "", iconResId);
        Bundle extras = new Bundle();
        this.visible = true;
        this.icon = iconCompat;
        // iconResId is copied only when the icon's type is 2 (resource).
        if (iconCompat != null && iconCompat.getType() == 2) this.iconResId = iconCompat.getResId();
        // The title is stored in the form returned by TextFormatter.format, not as passed in.
        this.title = TextFormatter.format(title);
        this.actionIntent = intent;
        this.extras = extras;
        this.allowGeneratedReplies = true;
        this.visible = true;
    }
}
