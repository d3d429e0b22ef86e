/*
 * Receives the result of an image load and hands it to the messaging service's showNotification,
 * together with the tag and URL given at construction. A loaded resource is passed on as a Bitmap
 * and a failed load as null, so a notification is shown either way. Clearing the load does
 * nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.core.fcm.OBFirebaseMessagingService;

public final class ImageNotificationTarget extends ImageTarget {
    public final OBFirebaseMessagingService service;
    public final String imageUrl;
    public final String notificationTag;

    public ImageNotificationTarget(OBFirebaseMessagingService service, String notificationTag, String imageUrl) {
        this.notificationTag = notificationTag;
        this.imageUrl = imageUrl;
        this.service = service;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // The cast assumes the load was requested as a Bitmap; any other resource type throws
        // ClassCastException here.
        service.showNotification(notificationTag, imageUrl, (Bitmap) obj);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        service.showNotification(notificationTag, imageUrl, null);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
