package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;


import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements many unrelated callback interfaces; most overrides do nothing, and the one shared
 * instance comes from getInstance().
 */
public class AdManager implements FileProgressCallback, ImageFileStore, ActivityConsumer2, BitmapCallback, Emitter, CompletionCallback, ValueCallback, ValueProvider {
    public static AdManager instance;
    public static EventsConfig cachedConfig;
    public final int classId;

    public AdManager(int i) {
        this.classId = i;
    }

    /**
     * The JSON argument is never read; every instance built this way gets classId 27.
     */
    public AdManager(JSONObject object) {
        this.classId = 27;
    }

    /**
     * Accepts only "data:image...;base64,<payload>". A plain-text data URL or a URL with no comma
     * throws IllegalArgumentException instead of returning null.
     */
    public static ByteArrayInputStream decodeDataUrl(String str) {
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int indexOf = str.indexOf(',');
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // Only the header before the first comma is checked for the ";base64" suffix, so commas
        // inside the payload do not matter.
        if (str.substring(0, indexOf).endsWith(";base64")) {
            return new ByteArrayInputStream(Base64.decode(str.substring(indexOf + 1), 0));
        }
        throw new IllegalArgumentException("Not a base64 image data URL.");
    }

    @Override // unnamed.CompletionCallback
    public void onEmpty() {
    }

    /**
     * Lazy singleton with no synchronization. Two threads calling this at the same moment can each
     * build their own instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager(26);
        }
        return instance;
    }

    /**
     * The events config is parsed once and cached for the life of the process. While the remote
     * key is missing or empty this returns null, and it retries on the next call.
     */
    public static EventsConfig getEventsConfig() {
        if (cachedConfig == null) {
            String configJson = null;
            RemoteConfigManager manager = RemoteConfigManager.getInstance();
            CallbackRouter holder = manager.remoteConfig;
            // The remote value is fetched three times, so it is read again after each check rather
            // than held in one local.
            if (holder != null && (holder.getString("firebase_events_config") != null) && !manager.remoteConfig.getString("firebase_events_config").isEmpty()) {
                configJson = manager.remoteConfig.getString("firebase_events_config");
            }
            if (configJson != null && !configJson.isEmpty()) {
                cachedConfig = GsonProvider.getGson().fromJson(configJson, EventsConfig.class);
            }
        }
        return cachedConfig;
    }

    @Override // unnamed.ActivityConsumer2
    public void attachTo(FragmentActivity fragmentActivity) {
    }

    /**
     * Flag 64 asks for signing signatures. Throws NameNotFoundException when the package is not
     * installed.
     */
    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    private final void ignore(Object obj) {
    }

    @Override // unnamed.FileProgressCallback
    public void onResult6(ProgressEvent resultEvent) {

    }

    @Override // unnamed.BitmapCallback
    public void onBitmapReady(ImageTarget bitmapTarget, Bitmap bitmap) {

    }

    /**
     * obj must be a Drawable, or the cast throws. Cross-fades from the current image over 300 ms.
     */
    @Override // unnamed.Emitter
    public boolean test(Object obj, com.bumptech.glide.request.transition.Transition.ViewAdapter imageTarget) {
        Drawable drawable = (Drawable) obj;
        ImageView imageView = (ImageView) imageTarget.getView();
        Drawable drawable2 = imageView.getDrawable();
        if (drawable2 == null) {
            // A transparent placeholder is used as the first layer so the transition still works
            // on an empty ImageView.
            drawable2 = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable2, drawable});
        // Cross-fade is off, so the old layer stays fully drawn while the new one fades in over
        // it.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(300);
        imageView.setImageDrawable(transitionDrawable);
        return true;
    }

    @Override // unnamed.ImageFileStore
    public void storeFile(Key2 key2, Analytics analytics) {

    }

    /**
     * No file is ever cached here; this always returns null.
     */
    @Override
    public File getFile(Key2 key2) {
        return null;
    }

    @Override // unnamed.ValueProvider
    public Object getValue() {
        return new ArrayList();
    }

    /** Loads the events config at a paywall's attach (getEventsConfig), under the name the paywalls call. */
    public static EventsConfig preload() {
        return getEventsConfig();
    }

    /** Loads the events config at a paywall's attach (getEventsConfig), under the name a paywall calls. */
    public static EventsConfig onSplashAdCleanup() {
        return getEventsConfig();
    }

    /** Loads the events config at a paywall's attach (getEventsConfig), under the name the offer dialog calls. */
    public static EventsConfig release() {
        return getEventsConfig();
    }

    /** Loads the events config at a paywall's attach (getEventsConfig), under the name the offer screen calls. */
    public final EventsConfig loadAds() {
        return getEventsConfig();
    }

    /** Loads the events config at a paywall's attach (getEventsConfig), under the name the comparison paywall calls. */
    public final EventsConfig loadAdsOptimal() {
        return getEventsConfig();
    }

    /** CompletionCallback's hook; like the other callback hooks here (onEmpty), it does nothing. */
    @Override
    public void onComplete() {
    }

    /** Loads the events config at a paywall's attach (getEventsConfig), under the name the plan-offer dialog calls. */
    public final EventsConfig preloadAds() {
        return getEventsConfig();
    }
}
