/*
 * Handles incoming Firebase Cloud Messaging pushes in two ways: data messages with both a "type"
 * and a "design_id" key and one of three collaboration types are parsed from JSON and re-broadcast
 * inside the app, while messages with a notification payload become a system notification. For the
 * collaboration types, the editor and viewer JSON is parsed with the shared Gson instance and then
 * serialized again into broadcast extras, so receivers always get JSON, even when a field is
 * missing or parsing fails. A notification with an image goes to a Glide bitmap load; one without
 * goes straight to showNotification. New registration tokens are stored in preferences under
 * "fcm_token".
 */
package com.core.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.planner.journal.R;
import com.ui.activity.AppLockActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ApiResponse2;
import unnamed.AppPreferences;
import unnamed.AppUtils2;
import unnamed.AsyncResult;
import unnamed.ColorResources;
import unnamed.JsonUtils;
import unnamed.ImageNotificationTarget;

public class OBFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Decoded again on every received message and read by showNotification; when it is null the
     * notification gets no large icon.
     */
    public Bitmap largeIcon;
    /**
     * Used as the PendingIntent request code.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * A collaboration data message returns right after its broadcast, so it never reaches the
     * notification branch even if it also has a notification payload; any other type, or data
     * lacking either key, falls through to that branch.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        largeIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_logo_notification);

        // Both keys must be present; a message with a type but no design_id skips all three cases.
        if (remoteMessage.getData() != null &&
                remoteMessage.getData().containsKey("type") &&
                remoteMessage.getData().containsKey("design_id")) {
            
            String type = remoteMessage.getData().get("type");
            String designId = remoteMessage.getData().get("design_id");

            // containsKey does not rule out a null value, hence this check; an unknown type
            // matches no case and falls through to the notification code below.
            if (type != null) {
                switch (type) {
                    case "COLLABORATOR_JOINED": {
                        String activeEditorJson = remoteMessage.getData().get("active_editor");
                        String viewersListJson = remoteMessage.getData().get("viewers_list");

                        // Defaults used when a field is missing or fails to parse: the editor
                        // stays null and Gson writes it as the text null, while the list stays
                        // empty and is written as [].
                        ApiResponse2.ActiveEditor activeEditor = null;
                        List<ApiResponse2.ActiveEditor> viewersList = new ArrayList<>();

                        // One try covers both parses, so malformed editor JSON throws before the
                        // list is read and the list keeps its empty default; the exception is
                        // swallowed and the broadcast is still sent.
                        try {
                            if (activeEditorJson != null && !activeEditorJson.isEmpty()) {
                                activeEditor = (ApiResponse2.ActiveEditor) JsonUtils.getGson().fromJson(activeEditorJson, new AsyncResult<>(ApiResponse2.ActiveEditor.class));
                            }
                            if (viewersListJson != null && !viewersListJson.isEmpty()) {
                                // The subclass instance supplies the List of ActiveEditor type,
                                // which a class literal cannot carry under erasure; for example
                                // viewers_list "[]" parses to an empty list and goes back out as
                                // "[]".
                                Type listType = new CollaboratorJoinedTypeToken().type;
                                viewersList = JsonUtils.getGson().fromJson(viewersListJson, listType);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        JsonUtils.getGson().toJson(activeEditor);
                        JsonUtils.getGson().toJson(viewersList);

                        Intent intent = new Intent("action_collaborator_joined");
                        // Limits delivery to receivers in this app's own package.
                        intent.setPackage(getPackageName());
                        intent.putExtra("design_id", designId);
                        // The extras hold Gson's output for the parsed objects, not the raw
                        // strings from the message.
                        intent.putExtra("active_editor", JsonUtils.getGson().toJson(activeEditor));
                        intent.putExtra("viewers_list", JsonUtils.getGson().toJson(viewersList));
                        sendBroadcast(intent);
                        return;
                    }
                    // Same parsing, defaults and swallowed errors as COLLABORATOR_JOINED; only the
                    // token class and the action name differ.
                    case "VIEWER_LEFT": {
                        String activeEditorJson = remoteMessage.getData().get("active_editor");
                        String viewersListJson = remoteMessage.getData().get("viewers_list");

                        ApiResponse2.ActiveEditor activeEditor = null;
                        List<ApiResponse2.ActiveEditor> viewersList = new ArrayList<>();

                        try {
                            if (activeEditorJson != null && !activeEditorJson.isEmpty()) {
                                activeEditor = (ApiResponse2.ActiveEditor) JsonUtils.getGson().fromJson(activeEditorJson, new AsyncResult<>(ApiResponse2.ActiveEditor.class));
                            }
                            if (viewersListJson != null && !viewersListJson.isEmpty()) {
                                Type listType = new ViewerLeftTypeToken().type;
                                viewersList = JsonUtils.getGson().fromJson(viewersListJson, listType);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        JsonUtils.getGson().toJson(activeEditor);
                        JsonUtils.getGson().toJson(viewersList);

                        Intent intent = new Intent("action_viewer_left");
                        intent.setPackage(getPackageName());
                        intent.putExtra("design_id", designId);
                        intent.putExtra("active_editor", JsonUtils.getGson().toJson(activeEditor));
                        intent.putExtra("viewers_list", JsonUtils.getGson().toJson(viewersList));
                        sendBroadcast(intent);
                        return;
                    }
                    // Adds release_editor, parsed like active_editor; active_editor is parsed
                    // first, so if it is malformed, release_editor and viewers_list both keep
                    // their defaults.
                    case "DESIGN_UNLOCKED": {
                        String releaseEditorJson = remoteMessage.getData().get("release_editor");
                        String activeEditorJson = remoteMessage.getData().get("active_editor");
                        String viewersListJson = remoteMessage.getData().get("viewers_list");

                        ApiResponse2.ActiveEditor releaseEditor = null;
                        ApiResponse2.ActiveEditor activeEditor = null;
                        List<ApiResponse2.ActiveEditor> viewersList = new ArrayList<>();

                        try {
                            if (activeEditorJson != null && !activeEditorJson.isEmpty()) {
                                activeEditor = (ApiResponse2.ActiveEditor) JsonUtils.getGson().fromJson(activeEditorJson, new AsyncResult<>(ApiResponse2.ActiveEditor.class));
                            }
                            if (releaseEditorJson != null && !releaseEditorJson.isEmpty()) {
                                releaseEditor = (ApiResponse2.ActiveEditor) JsonUtils.getGson().fromJson(releaseEditorJson, new AsyncResult<>(ApiResponse2.ActiveEditor.class));
                            }
                            if (viewersListJson != null && !viewersListJson.isEmpty()) {
                                Type listType = new DesignUnlockedTypeToken().type;
                                viewersList = JsonUtils.getGson().fromJson(viewersListJson, listType);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        JsonUtils.getGson().toJson(releaseEditor);
                        JsonUtils.getGson().toJson(activeEditor);
                        JsonUtils.getGson().toJson(viewersList);

                        // The broadcast carries three JSON extras here, against two in the other
                        // cases.
                        Intent intent = new Intent("action_design_unlocked");
                        intent.setPackage(getPackageName());
                        intent.putExtra("design_id", designId);
                        intent.putExtra("release_editor", JsonUtils.getGson().toJson(releaseEditor));
                        intent.putExtra("active_editor", JsonUtils.getGson().toJson(activeEditor));
                        intent.putExtra("viewers_list", JsonUtils.getGson().toJson(viewersList));
                        sendBroadcast(intent);
                        return;
                    }
                }
            }
        }

        // Reached by every message not returned above; a data-only message without a notification
        // payload ends here with nothing shown.
        if (remoteMessage.getNotification() != null) {

            // A missing title or body becomes an empty string, so the builder never gets null
            // text.
            String title = remoteMessage.getNotification().getTitle() != null ? remoteMessage.getNotification().getTitle() : "";
            String body = remoteMessage.getNotification().getBody() != null ? remoteMessage.getNotification().getBody() : "";
            // The null default keeps a missing image URL as null instead of the text "null".
            String imageUrlString = Objects.toString(remoteMessage.getNotification().getImageUrl(), null);
            Uri imageUri = null;
            if (imageUrlString != null) {
                imageUri = Uri.parse(imageUrlString);
            }
            // When present, the Uri from the message replaces the reparsed copy; either way
            // imageUri is null exactly when no image URL was sent.
            if (imageUri != null && remoteMessage.getNotification().getImageUrl() != null) {
                imageUri = remoteMessage.getNotification().getImageUrl();
            }

            Objects.toString(imageUri);

            if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                remoteMessage.getData().getClass();
            }

            // An image URL whose text is empty is treated as no image and takes the plain path.
            if (imageUri != null && !imageUri.toString().isEmpty()) {
                RequestBuilder request = Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(imageUri);
                // The bitmap load runs asynchronously; what is shown once it arrives is up to
                // ImageNotificationTarget, which receives this service, the title and the body.
                request.into(new ImageNotificationTarget(this, title, body));
            } else {
                // No image, so the notification keeps the big-text style and has no picture.
                showNotification(title, body, null);
            }
        }
    }

    /**
     * Each new token overwrites the stored one; apply writes the change to disk in the background.
     */
    @Override
    public final void onNewToken(String s) {
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putString("fcm_token", s);
        ((SharedPreferences.Editor) preferences.editor).apply();
    }

    /**
     * Builds a notification that opens AppLockActivity; a non-null bigPicture replaces the
     * big-text style, so the expanded view shows the image instead of the full body.
     */
    public final void showNotification(String title, String messageBody, Bitmap bigPicture) {

        Intent intent = new Intent(this, AppLockActivity.class);
        // NEW_TASK is needed to start an activity from a service, and with CLEAR_TASK it clears
        // the app's existing task, so the lock screen opens as its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        stopService(intent);

        PendingIntent pendingIntent;
        // Recent Android versions require a mutability flag on a PendingIntent; with the same
        // request code and an equal intent, the system hands back the same PendingIntent each
        // time.
        pendingIntent = PendingIntent.getActivity(this, ZERO_VALUE, intent, PendingIntent.FLAG_IMMUTABLE
        );
        String channelId = null;
        // The channel is created only when this check passes; creating a channel with an existing
        // id again only updates its name and description.
        if (AppUtils2.isContextAlive(this)) {
            channelId = getString(R.string.default_notification_channel_id);
            String channelName = "Application_name";

            NotificationChannel notificationChannel = null;
            notificationChannel = new NotificationChannel(
                    channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationChannel.setDescription("Application_name Alert");
            notificationChannel.enableVibration(true);

            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    NOTIFICATION_SERVICE
            );
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle(title);
        builder.setContentText(messageBody);

        // Lets a long body expand past one line when no picture is given.
        NotificationCompat.BigTextStyle bigStyleBuilder = new NotificationCompat.BigTextStyle();
        bigStyleBuilder.bigText(messageBody);
        builder.setStyle(bigStyleBuilder);

        builder.setSmallIcon(R.drawable.ic_notification);

        builder.setColor(ColorResources.getColor(this, R.color.colorAccent));
        builder.setAutoCancel(true);

        // Values are in milliseconds: wait 1000, then vibrate 1000. On Android 8 and later the
        // channel's vibration setting applies instead.
        long[] pattern = {1000, 1000};
        builder.setVibrate(pattern);

        Uri defaultSoundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        builder.setSound(defaultSoundUri);

        // 1 is PRIORITY_HIGH, which Android versions without channels use to rank the
        // notification.
        builder.setPriority(1);
        builder.setContentIntent(pendingIntent);

        // BigPictureStyle replaces the text style set above, because a builder keeps only one
        // style.
        if (bigPicture != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            // Icon type 1 wraps a bitmap
            IconCompat iconCompat = IconCompat.createWithBitmap(bigPicture);
            bigPictureStyle.bigPicture(bigPicture);
            builder.setStyle(bigPictureStyle);
        }

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE
        );
        // The fixed id 0 means each new notification from this method replaces the one before it.
        notificationManager.notify(0, builder.build());
    }
}
