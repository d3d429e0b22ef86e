package unnamed;

import com.google.gson.Gson;
import com.google.common.collect.ImmutableList;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import androidx.fragment.app.FragmentActivity;
import androidx.core.app.NotificationCompat;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.view.Choreographer;
import androidx.core.graphics.drawable.IconCompat;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.smartlook.android.core.api.Smartlook;
import com.smartlook.android.core.api.model.Properties;
import com.ui.PlanWizApplication;
import java.io.EOFException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;

/**
 * Analytics2's copies of library internals that R8 had merged into it: ExoPlayer's extractor
 * setup (initExtractor), ConstraintLayout's measurer steps (measureWidget, applyDimensions,
 * collectMatchConstraints), androidx.startup's initializer discovery (discoverInitializers) and
 * Firebase Messaging's notification display decision (handleNotification), Glide's disk-cache
 * write lock release (releaseLock), androidx.biometric's authenticator checks (canAuthenticate,
 * getFingerprintStatus) and androidx.startup's component initialization (initializeComponent). Moved here
 * unchanged: nothing in the app calls them, the served libraries keep these internals private,
 * and the app uses their public APIs, so this class stays out of the build.
 * More members moved here the same way, unchanged: library roles R8 had merged into the
 * holder, which no app code reaches.
 */
public final class Analytics2Copies {
    public Object handle;
    public Object delegate;
    public Object target;

    /**
     * A new reader over position..position+length always replaces delegate. Once handle holds an
     * extractor, later calls keep it without sniffing, so a stream's extractor is chosen once per
     * instance.
     */
    public void initExtractor(final DataSource3 dataSource3, final Uri uri, final Map map, final long position, final long length, final StreamOutput output) throws UnreadableStreamException {
        final StreamReader reader = new StreamReader(dataSource3, position, length);
        this.delegate = reader;
        if (this.handle != null) {
            return;
        }
        final StreamExtractor[] extractors = ((ExtractorSource) this.target).createExtractors(uri, map);
        final ImmutableList.Builder listBuilder = ImmutableList.builderWithExpectedSize(extractors.length);
        // A single candidate is taken without sniffing. With zero candidates the loop runs no
        // iterations and the method ends in the exception below, with an empty list of details.
        if (extractors.length != 1) {
            for (final StreamExtractor extractor : extractors) {
                try {
                    // A sniff may advance the reader only if it matched. The finally block checks
                    // that a non-matching extractor left the position where it started, then
                    // resets peekOffset so the next candidate peeks from the beginning.
                    if (extractor.sniff(reader)) {
                        this.handle = extractor;
                        break;
                    }
                    listBuilder.add(extractor.getInputDetails());
                }
                catch (final EOFException e) {
                    // running out of input just means this extractor doesn't match
                }
                finally {
                    Checks.checkState(this.handle != null || reader.position == position);
                    reader.peekOffset = 0;
                }
            }
            // The message names every candidate, and the exception carries the input details of
            // the candidates that were rejected.
            if (this.handle == null) {
                throw new UnreadableStreamException("None of the available extractors (" + new TextJoiner(", ").join(ListUtils.transform(ImmutableList.copyOf(extractors), new ExtractorNames(0))) + ") could read the stream.", Objects.requireNonNull(uri), listBuilder.build());
            }
        }
        else {
            this.handle = extractors[0];
        }
        ((StreamExtractor) this.handle).init(output);
    }

    /**
     * The single MeasureState in handle is reused for every widget, so its fields are reset first
     * and widgetId is cleared after measuring. The result is the valid flag as left by
     * cache.measure.
     */
    public boolean measureWidget(final int widgetId, final LayoutWidget widget, final ProjectionCache cache) {
        final MeasureState state = (MeasureState) this.handle;
        final DimensionBehaviour[] behaviors = widget.dimensionBehaviors;
        final int[] matchConstraintDefaults = widget.resolvedMatchConstraintDefault;
        state.horizontalBehavior = behaviors[0];
        state.verticalBehavior = behaviors[1];
        state.width = widget.getWidth();
        state.height = widget.getHeight();
        state.valid = false;
        state.widgetId = widgetId;
        final DimensionBehaviour horizontalBehavior = state.horizontalBehavior;
        final DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
        final boolean horizontalMatch = horizontalBehavior == matchConstraint;
        final boolean verticalMatch = state.verticalBehavior == matchConstraint;
        final boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f;
        final boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f;
        // a dimension already resolved from the ratio is measured as fixed
        if (horizontalRatio && matchConstraintDefaults[0] == 4) {
            state.horizontalBehavior = DimensionBehaviour.FIXED;
        }
        if (verticalRatio && matchConstraintDefaults[1] == 4) {
            state.verticalBehavior = DimensionBehaviour.FIXED;
        }
        cache.measure(widget, state);
        widget.setMeasuredWidth(state.measuredWidth);
        widget.setMeasuredHeight(state.measuredHeight);
        widget.baselineDistance = state.baselineDistance;
        widget.setBaseline(state.baseline);
        state.widgetId = 0;
        return state.valid;
    }

    /**
     * Negative paddings are restored as 0, for example -8 becomes 0, while 12 stays 12. delegate
     * must be the LayoutRoot that then runs with passType.
     */
    public void applyDimensions(final LayoutRoot layout, final int passType, final int width, final int height) {
        final int widthPadding = layout.widthPadding;
        final int heightPadding = layout.heightPadding;
        layout.widthPadding = 0;
        layout.heightPadding = 0;
        layout.setMeasuredWidth(width);
        layout.setMeasuredHeight(height);
        if (widthPadding < 0) {
            layout.widthPadding = 0;
        }
        else {
            layout.widthPadding = widthPadding;
        }
        if (heightPadding < 0) {
            layout.heightPadding = 0;
        }
        else {
            layout.heightPadding = heightPadding;
        }
        final LayoutRoot root = (LayoutRoot)this.delegate;
        root.passType = passType;
        root.runLayout();
    }

    /**
     * The target list is rebuilt from scratch on every call. A widget is included if either
     * dimension is MATCH_CONSTRAINT, and needsRebuild makes the measurer rebuild.
     */
    public void collectMatchConstraints(final LayoutRoot layout) {
        final ArrayList matchConstraintWidgets = (ArrayList)this.target;
        matchConstraintWidgets.clear();
        final int size = layout.children.size();
        for (int i = 0; i < size; ++i) {
            final LayoutWidget widget = (LayoutWidget) layout.children.get(i);
            final DimensionBehaviour[] behaviors = widget.dimensionBehaviors;
            final DimensionBehaviour horizontalBehavior = behaviors[0];
            final DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
            if (horizontalBehavior == matchConstraint || behaviors[1] == matchConstraint) {
                matchConstraintWidgets.add(widget);
            }
        }
        layout.measurer.needsRebuild = true;
    }

    /**
     * Manifest metadata keys are class names, and only keys whose value equals the
     * androidx_startup string are considered. Classes that are not ComponentInitializer subclasses
     * are ignored, and a class that cannot be found becomes an InitializationException. With a
     * null bundle nothing runs.
     */
    public void discoverInitializers(final Bundle bundle) {
        final HashSet discovered = (HashSet)this.handle;
        final String startupValue = ((Context)this.delegate).getString(StringIds.androidx_startup);
        if (bundle != null) {
            try {
                final HashSet initializing = new HashSet<>();
                for (final String key : bundle.keySet()) {
                    if (startupValue.equals(bundle.getString(key, null))) {
                        final Class<ComponentInitializer> initializerClass = ComponentInitializer.class;
                        final Class<?> componentClass = Class.forName(key);
                        if (initializerClass.isAssignableFrom(componentClass)) {
                            discovered.add(componentClass);
                        }
                    }
                }
                // Every class in discovered is passed on, including classes added by earlier
                // calls. initializeComponent returns the cached result for those that are already
                // built.
                for (final Class componentClass : (HashSet<Class>) discovered) {
                    this.initializeComponent(componentClass, initializing);
                }
            }
            catch (ClassNotFoundException cause) {
                throw new InitializationException(cause);
            }
        }
    }

    /**
     * Returns true when the message is handled here: either posted, or suppressed because
     * "gcm.n.noui" is set. It returns false only when the device is not locked and this process
     * reports importance 100, which leaves the message to the running app.
     */
    public boolean handleNotification() {
        if (((NotificationHandler)this.delegate).getBoolean("gcm.n.noui")) {
            return true;
        }
        final Context serviceContext = (FirebaseMessagingService)this.handle;
        // an app in the foreground handles its own notifications
        if (!((KeyguardManager)serviceContext.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            if (!PlatformVersion.isAtLeastLollipop()) {
                SystemClock.sleep(10L);
            }
            final int myPid = android.os.Process.myPid();
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager)serviceContext.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (final ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                    if (processInfo.pid == myPid) {
                        if (processInfo.importance == 100) {
                            return false;
                        }
                        break;
                    }
                }
            }
        }
        final String imageUrl = ((NotificationHandler)this.delegate).getRawString("gcm.n.image");
        ImageDownload imageDownload;
        // The image download is submitted now, so it runs while the rest of the notification is
        // assembled. A malformed URL simply means no image.
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                imageDownload = new ImageDownload(new URL(imageUrl));
            }
            catch (MalformedURLException ex) {
                imageDownload = null;
            }
        }
        else {
            imageDownload = null;
        }
        if (imageDownload != null) {
            final ExecutorService executorService = (ExecutorService)this.target;
            final TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            imageDownload.future = executorService.submit(new CallbackRunnable2(11, imageDownload, taskCompletionSource));
            imageDownload.task = taskCompletionSource.getTask();
        }
        final Context context = (FirebaseMessagingService)this.handle;
        final NotificationHandler handler = (NotificationHandler)this.delegate;
        final AtomicInteger requestCodes = NotificationIds.requestCodes;
        final PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        BaseBundle metaData;
        // Falls back to Bundle.EMPTY when the package lookup fails or the app has no metadata.
        // Later getString and getInt calls then return null or their defaults instead of throwing.
        metaDataLookup: {
            try {
                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 128);
                if (applicationInfo != null) {
                    metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        break metaDataLookup;
                    }
                }
            }
            catch (PackageManager.NameNotFoundException ex) {
                ex.toString();
            }
            metaData = Bundle.EMPTY;
        }
        String channelId = handler.getRawString("gcm.n.android_channel_id");
        // The channel is chosen in this order: the channel named in the message if it exists, then
        // the manifest default channel if it exists, then the fallback channel, which is created
        // on first use.
        channelLookup: {
            try {
                // Apps targeting an SDK below 26 get a null channel id. The same happens when the
                // package lookup fails.
                if (context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).targetSdkVersion < 26) {
                    channelId = null;
                    break channelLookup;
                }
            }
            catch (PackageManager.NameNotFoundException ex) {
                channelId = null;
                break channelLookup;
            }
            final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (TextUtils.isEmpty(channelId) || notificationManager.getNotificationChannel(channelId) == null) {
                channelId = metaData.getString("com.google.firebase.messaging.default_notification_channel_id");
                if (TextUtils.isEmpty(channelId) || notificationManager.getNotificationChannel(channelId) == null) {
                    channelId = "fcm_fallback_notification_channel";
                    if (notificationManager.getNotificationChannel("fcm_fallback_notification_channel") == null) {
                        final int labelId = context.getResources().getIdentifier("fcm_fallback_notification_channel_label", "string", context.getPackageName());
                        final String label = labelId == 0 ? "Misc" : context.getString(labelId);
                        notificationManager.createNotificationChannel(new NotificationChannel("fcm_fallback_notification_channel", label, 3));
                    }
                }
            }
        }
        final AtomicInteger requestCodeCounter = NotificationIds.requestCodes;
        final String appPackageName = context.getPackageName();
        final Resources resources = context.getResources();
        final PackageManager appPackageManager = context.getPackageManager();
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        final String title = handler.getLocalizedString(appPackageName, resources, "gcm.n.title");
        if (!TextUtils.isEmpty(title)) {
            notificationBuilder.setContentTitle(title);
        }
        final String body = handler.getLocalizedString(appPackageName, resources, "gcm.n.body");
        if (!TextUtils.isEmpty(body)) {
            notificationBuilder.setContentText(body);
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);
            notificationBuilder.setStyle(bigTextStyle);
        }
        final String iconName = handler.getRawString("gcm.n.icon");
        int iconId;
        // Icon candidates, in order: drawable named in the message, mipmap of the same name,
        // manifest default icon, app icon, system default app icon. Each must be non-zero and pass
        // isValidIcon before it is used.
        iconLookup: {
            if (!TextUtils.isEmpty(iconName)) {
                iconId = resources.getIdentifier(iconName, "drawable", appPackageName);
                if (iconId != 0 && NotificationIds.isValidIcon(resources, iconId)) {
                    break iconLookup;
                }
                iconId = resources.getIdentifier(iconName, "mipmap", appPackageName);
                if (iconId != 0 && NotificationIds.isValidIcon(resources, iconId)) {
                    break iconLookup;
                }
            }
            iconId = metaData.getInt("com.google.firebase.messaging.default_notification_icon", 0);
            if (iconId == 0 || !NotificationIds.isValidIcon(resources, iconId)) {
                try {
                    iconId = appPackageManager.getApplicationInfo(appPackageName, 0).icon;
                }
                catch (PackageManager.NameNotFoundException ex) {
                    ex.toString();
                }
            }
            if (iconId == 0 || !NotificationIds.isValidIcon(resources, iconId)) {
                iconId = android.R.drawable.sym_def_app_icon;
            }
        }
        notificationBuilder.setSmallIcon(iconId);
        // "gcm.n.sound2" takes precedence over "gcm.n.sound". "default", or a name with no raw
        // resource, gives the default ringtone URI. An empty name gives no sound at all.
        String soundName = handler.getRawString("gcm.n.sound2");
        if (TextUtils.isEmpty(soundName)) {
            soundName = handler.getRawString("gcm.n.sound");
        }
        Uri soundUri;
        if (TextUtils.isEmpty(soundName)) {
            soundUri = null;
        }
        else if (!"default".equals(soundName) && resources.getIdentifier(soundName, "raw", appPackageName) != 0) {
            soundUri = Uri.parse("android.resource://" + appPackageName + "/raw/" + soundName);
        }
        else {
            soundUri = RingtoneManager.getDefaultUri(2);
        }
        if (soundUri != null) {
            notificationBuilder.setSound(soundUri);
        }
        // Target precedence: click_action, limited to this package, then link_android, then link,
        // then the launch intent. If the package has no launch intent, there is no content intent.
        final String clickAction = handler.getRawString("gcm.n.click_action");
        Intent intent;
        if (!TextUtils.isEmpty(clickAction)) {
            intent = new Intent(clickAction);
            intent.setPackage(appPackageName);
            intent.setFlags(268435456);
        }
        else {
            String link = handler.getRawString("gcm.n.link_android");
            if (TextUtils.isEmpty(link)) {
                link = handler.getRawString("gcm.n.link");
            }
            Uri linkUri;
            if (!TextUtils.isEmpty(link)) {
                linkUri = Uri.parse(link);
            }
            else {
                linkUri = null;
            }
            if (linkUri != null) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(appPackageName);
                intent.setData(linkUri);
            }
            else {
                intent = appPackageManager.getLaunchIntentForPackage(appPackageName);
            }
        }
        PendingIntent contentIntent;
        if (intent == null) {
            contentIntent = null;
        }
        else {
            intent.addFlags(67108864);
            final Bundle data = (Bundle) handler.target;
            final Bundle extras = new Bundle(data);
            // Keys with the prefixes google.c., gcm.n. and gcm.notification. are notification
            // settings rather than payload, so they are removed from the extras the activity
            // receives.
            for (final String key : data.keySet()) {
                if (!key.startsWith("google.c.") && !key.startsWith("gcm.n.") && !key.startsWith("gcm.notification.")) {
                    continue;
                }
                extras.remove(key);
            }
            intent.putExtras(extras);
            if (handler.getBoolean("google.c.a.e")) {
                intent.putExtra("gcm.n.analytics_data", handler.filterBundle());
            }
            // Each PendingIntent takes a fresh request code from the shared counter, so two
            // notifications never share, and thereby overwrite, the same PendingIntent.
            contentIntent = PendingIntent.getActivity(context, requestCodeCounter.incrementAndGet(), intent, 1140850688);
        }
        notificationBuilder.setContentIntent(contentIntent);
        PendingIntent deleteIntent;
        // Dismissal is reported only when "google.c.a.e" is set. The dismiss intent is wrapped in
        // a RECEIVE broadcast addressed to this package.
        if (!handler.getBoolean("google.c.a.e")) {
            deleteIntent = null;
        }
        else {
            final Intent dismissIntent = new Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS").putExtras(handler.filterBundle());
            deleteIntent = PendingIntent.getBroadcast(context, requestCodeCounter.incrementAndGet(), new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName()).putExtra("wrapped_intent", dismissIntent), 1140850688);
        }
        if (deleteIntent != null) {
            notificationBuilder.setDeleteIntent(deleteIntent);
        }
        final String colorString = handler.getRawString("gcm.n.color");
        Integer color;
        // A colour string from the message is tried first. An unparseable string falls through to
        // the manifest default colour resource, and if that resource is missing the notification
        // has no colour.
        colorLookup: {
            if (!TextUtils.isEmpty(colorString)) {
                try {
                    color = Color.parseColor(colorString);
                    break colorLookup;
                }
                catch (IllegalArgumentException ex) {}
            }
            final int colorRes = metaData.getInt("com.google.firebase.messaging.default_notification_color", 0);
            if (colorRes != 0) {
                try {
                    color = ColorResources.getColor(context, colorRes);
                }
                catch (Resources.NotFoundException ex) {
                    color = null;
                }
            }
            else {
                color = null;
            }
        }
        if (color != null) {
            notificationBuilder.setColor(color);
        }
        // A sticky message is not auto-cancelled when tapped.
        notificationBuilder.setAutoCancel(!handler.getBoolean("gcm.n.sticky"));
        notificationBuilder.setLocalOnly(handler.getBoolean("gcm.n.local_only"));
        final String ticker = handler.getRawString("gcm.n.ticker");
        if (ticker != null) {
            notificationBuilder.setTicker(ticker);
        }
        // Out-of-range values are dropped so the builder keeps its defaults. Priority must be
        // -2..2, visibility -1..1, and the count must be at least 0; a priority of 3, for example,
        // is ignored.
        Integer priority = handler.getInteger("gcm.n.notification_priority");
        if (priority == null || priority.intValue() < -2 || priority.intValue() > 2) {
            priority = null;
        }
        if (priority != null) {
            notificationBuilder.setPriority(priority);
        }
        Integer visibility = handler.getInteger("gcm.n.visibility");
        if (visibility == null || visibility.intValue() < -1 || visibility.intValue() > 1) {
            visibility = null;
        }
        if (visibility != null) {
            notificationBuilder.setVisibility(visibility);
        }
        Integer notificationCount = handler.getInteger("gcm.n.notification_count");
        if (notificationCount == null || notificationCount.intValue() < 0) {
            notificationCount = null;
        }
        if (notificationCount != null) {
            notificationBuilder.setNumber(notificationCount);
        }
        final String eventTimeText = handler.getRawString("gcm.n.event_time");
        Long eventTime;
        // A non-numeric event_time is passed to trimGcmPrefix and then ignored. A valid
        // one also turns showWhen on.
        if (!TextUtils.isEmpty(eventTimeText)) {
            try {
                eventTime = Long.parseLong(eventTimeText);
            }
            catch (NumberFormatException ex) {
                NotificationHandler.trimGcmPrefix("gcm.n.event_time");
                eventTime = null;
            }
        }
        else {
            eventTime = null;
        }
        if (eventTime != null) {
            notificationBuilder.setShowWhen(true);
            final long when = eventTime;
            notificationBuilder.setWhen(when);
        }
        final long[] vibrateTimings = handler.getVibrateTimings();
        if (vibrateTimings != null) {
            notificationBuilder.setVibrate(vibrateTimings);
        }
        final int[] lightSettings = handler.getLightSettings();
        if (lightSettings != null) {
            final int ledColor = lightSettings[0];
            final int ledOnMs = lightSettings[1];
            final int ledOffMs = lightSettings[2];
            // Bit 1 of flags is set only when both the on and off durations are non-zero, and is
            // cleared otherwise; all other bits are kept. For example, on 500 with off 0 clears
            // it.
            notificationBuilder.setLights(ledColor, ledOnMs, ledOffMs);
        }
        // The defaults bits 1, 2 and 4 come from the default sound, vibrate and light keys. Bit 4
        // also forces flag bit 1 on, whatever the light settings above decided.
        int defaults = handler.getBoolean("gcm.n.default_sound") ? 1 : 0;
        if (handler.getBoolean("gcm.n.default_vibrate_timings")) {
            defaults |= 2;
        }
        if (handler.getBoolean("gcm.n.default_light_settings")) {
            defaults |= 4;
        }
        notificationBuilder.setDefaults(defaults);
        final String tagValue = handler.getRawString("gcm.n.tag");
        // Untagged messages get a tag built from uptime, so they don't replace one another. The id
        // is always 0, which means a message that repeats an existing tag replaces that
        // notification.
        final String tag = TextUtils.isEmpty(tagValue) ? "FCM-Notification:" + SystemClock.uptimeMillis() : tagValue;
        // The image is awaited for at most 5 s, after everything else is built. An execution
        // failure, a timeout or an interrupt posts the notification without the picture. A timeout
        // or interrupt also closes the download, and an interrupt restores the thread's interrupt
        // flag.
        if (imageDownload != null) {
            try {
                final Bitmap bitmap = (Bitmap)Tasks.await(Preconditions.checkNotNull(imageDownload.task), 5L, TimeUnit.SECONDS);
                notificationBuilder.setLargeIcon(bitmap);
                final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                IconCompat pictureIcon;
                if (bitmap == null) {
                    pictureIcon = null;
                }
                else {
                    pictureIcon = IconCompat.createWithBitmap(bitmap);
                }
                bigPictureStyle.picture = pictureIcon;
                bigPictureStyle.bigLargeIcon = null;
                bigPictureStyle.bigLargeIconSet = true;
                notificationBuilder.setStyle(bigPictureStyle);
            }
            catch (ExecutionException ex) {
                Objects.toString(ex.getCause());
            }
            catch (InterruptedException ex) {
                imageDownload.close();
                Thread.currentThread().interrupt();
            }
            catch (TimeoutException ex) {
                imageDownload.close();
            }
        }
        ((NotificationManager)((FirebaseMessagingService)this.handle).getSystemService("notification")).notify(tag, 0, notificationBuilder.build());
        return true;
    }

    /**
     * Removes the key's mapping and decrements holdCount while holding the entry's own lock. The
     * entry stays in the registry even when the count reaches 0.
     */
    public void releaseLock(final ResourceKey key) {
        final CacheKey cacheKey = (CacheKey) ((HashMap) this.target).remove(key);
        final LockEntry lockEntry = (LockEntry) ((LockRegistry) this.delegate).entries.get(cacheKey);
        if (lockEntry != null) {
            synchronized (lockEntry) {
                lockEntry.holdCount--;
            }
            return;
        }
    }

    /**
     * From API 30 on, the answer comes entirely from BiometricManager, with 1 when it is missing.
     * Below 30: -2 for an unsupported combination, 12 when authenticators is 0 or there is no
     * KeyguardManager. When device credential is allowed, it returns 0 if the device is secure and
     * 11 if not.
     */
    public int canAuthenticate(final int authenticators) {
        final ResourceFactory host = (ResourceFactory) this.target;
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            final BiometricManager biometricManager = (BiometricManager)this.handle;
            if (biometricManager == null) {
                return 1;
            }
            return BiometricHelper2.canAuthenticate(biometricManager, authenticators);
        }
        if (!Assertions.isSupportedCombination(authenticators)) {
            return -2;
        }
        if (authenticators != 0) {
            final Context context = host.context;
            if (KeyguardUtil.getKeyguardManager(context) != null) {
                if (Assertions.isDeviceCredentialAllowed(authenticators)) {
                    final KeyguardManager keyguardManager = KeyguardUtil.getKeyguardManager(context);
                    if (keyguardManager == null ? false : KeyguardUtil.isDeviceSecure(keyguardManager)) {
                        return 0;
                    }
                    return 11;
                }
                // API 29 asks BiometricManager; below 28 the answer is the fingerprint status.
                if (sdkInt == 29) {
                    final BiometricManager biometricManager = (BiometricManager)this.handle;
                    if (biometricManager == null) {
                        return 1;
                    }
                    return BiometricHelper.getAuthenticationStatus(biometricManager);
                }
                if (sdkInt != 28) {
                    return this.getFingerprintStatus();
                }
                // On API 28 with the fingerprint feature: an insecure keyguard returns the raw
                // fingerprint status, while a secure one returns 0 only when that status is 0 and
                // -1 otherwise. Without the feature the result is 12.
                if (context != null && context.getPackageManager() != null && PackageHelper.hasFingerprint(context.getPackageManager())) {
                    final KeyguardManager keyguardManager = KeyguardUtil.getKeyguardManager(host.context);
                    if (keyguardManager == null ? true : !KeyguardUtil.isDeviceSecure(keyguardManager)) {
                        return this.getFingerprintStatus();
                    }
                    if (this.getFingerprintStatus() == 0) {
                        return 0;
                    }
                    return -1;
                }
            }
        }
        return 12;
    }

    /**
     * Returns 1 without a helper, 12 without a manager or hardware, 11 when hardware exists but no
     * fingerprint is enrolled, and 0 otherwise.
     */
    public int getFingerprintStatus() {
        final FingerprintHelper fingerprintHelper = (FingerprintHelper)this.delegate;
        if (fingerprintHelper == null) {
            return 1;
        }
        final Context context = fingerprintHelper.context;
        final FingerprintManager fingerprintManager = FingerprintHelper.getFingerprintManager(context);
        if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
            final FingerprintManager enrolledManager = FingerprintHelper.getFingerprintManager(context);
            if (enrolledManager != null && enrolledManager.hasEnrolledFingerprints()) {
                return 0;
            }
            return 11;
        }
        return 12;
    }

    /**
     * Results are memoized in the target map, so each component class is created at most once per
     * instance, and later requests get the stored object. The initializing set holds the chain
     * currently being built. Meeting a class that is already in it means a cycle: with A depending
     * on B and B depending on A, the inner call for A throws. That call runs inside the outer try,
     * so the cycle reaches the caller wrapped in InitializationException.
     */
    public Object initializeComponent(final Class componentClass, final HashSet initializing) {
        final HashMap initialized = (HashMap)this.target;
        final boolean tracing = Preconditions2.isTracingEnabled();
        Object result;
        try {
            if (tracing) {
                Preconditions2.beginSection(componentClass.getSimpleName());
            }
            if (initializing.contains(componentClass)) {
                throw new IllegalStateException("Cannot initialize " + componentClass.getName() + ". Cycle detected.");
            }
            if (!initialized.containsKey(componentClass)) {
                initializing.add(componentClass);
                try {
                    final ComponentInitializer initializer = (ComponentInitializer)componentClass.getDeclaredConstructor().newInstance();
                    final List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        // Dependencies are created before the component itself, depth first. A
                        // dependency already in the map is skipped, so a shared dependency is
                        // built only once.
                        for (final Class dependency : (List<Class>) dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                this.initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create((Context)this.delegate);
                    // A component is removed from initializing and stored only after create()
                    // succeeds. A failed component stays in initializing and never enters the map.
                    initializing.remove(componentClass);
                    initialized.put(componentClass, result);
                }
                catch (Throwable cause) {
                    throw new InitializationException(cause);
                }
            }
            else {
                result = initialized.get(componentClass);
            }
        }
        finally {
            Trace.endSection();
        }
        return result;
    }


    public static final WorkerQueue workerQueue = new WorkerQueue(0);

    public static final CacheGroup cacheGroup = new CacheGroup(6);

    public static final TimestampValue unsetTimestamp = new TimestampValue(2, -9223372036854775807L);

    public static final TimestampValue idleTimestamp = new TimestampValue(3, -9223372036854775807L);

    /**
     * Lazily creates the SessionState; target must be null or already a SessionState.
     */
    public SessionState getSessionState() {
        if (((SessionState)this.target) == null) {
            this.target = new SessionState();
        }
        return ((SessionState)this.target);
    }

    public static final void logThreadName() {
        final LazyCheck lazyCheck = new LazyCheck(parser);
        if (!(boolean)lazyCheck.invoke()) {
            Thread.currentThread().getName();
        }
    }

    public Analytics2Copies(final LayoutContainer container) {
        this.delegate = container;
    }

    public Analytics2Copies(final FrameScheduler scheduler) {
        this.target = scheduler;
        this.handle = Choreographer.getInstance();
        this.delegate = new ChoreographerCallback(this, 0);
    }

    /**
     * On API 29 both helpers are created: BiometricManager for 29 and above, FingerprintHelper for
     * 29 and below.
     */
    public Analytics2Copies(final ResourceFactory host) {
        final Context context = host.context;
        this.target = host;
        final int sdkInt = Build.VERSION.SDK_INT;
        this.handle = sdkInt >= 29 ? BiometricHelper.getBiometricManager(context) : null;
        this.delegate = sdkInt <= 29 ? new FingerprintHelper(context, (byte) 0) : null;
    }

    public long getPosition() {
        final StreamReader reader = (StreamReader) this.delegate;
        if (reader != null) {
            return reader.position;
        }
        return -1L;
    }

    /**
     * backendName and priority are required; the byte array in handle may be null. The message
     * lists everything missing, for example "Missing required properties: backendName priority".
     */
    public TransportInfo build() {
        String missing;
        if ((String) this.target == null) {
            missing = " backendName";
        }
        else {
            missing = "";
        }
        if ((DeliveryPriority) this.delegate == null) {
            missing = missing.concat(" priority");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TransportInfo((String) this.target, (byte[]) this.handle, (DeliveryPriority) this.delegate);
    }

    /**
     * Callers are serialized on the lock held in handle, so only one latch exists at a time. The
     * method waits at most 500 ms for onEvent to report "_ae". A timeout or an interrupt ends the
     * wait, an interrupt also restores the thread's interrupt flag, and clearing delegate
     * afterwards makes a late "_ae" count down nothing.
     */
    public void sendAndAwait(final Bundle bundle) {
        synchronized (this.handle) {
            Objects.toString(bundle);
            this.delegate = new CountDownLatch(1);
            ((MultiTypeWrapper)this.target).logEvent(bundle);
            try {
                ((CountDownLatch) this.delegate).await(500L, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
            this.delegate = null;
        }
    }

    /**
     * This counts down only while sendAndAwait is waiting, and only for "_ae". Every other event
     * name is ignored.
     */
    @Override
    public void onEvent(final String name, final Bundle bundle) {
        final CountDownLatch latch = (CountDownLatch)this.delegate;
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }
}
