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
public class AdManager implements FileProgressCallback, ImageFileStore, ActivityConsumer2, BitmapCallback, Emitter, CompletionCallback, ValueCallback, DataCallback, ValueProvider {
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

    /**
     * Connects right away with a plain GET. Network and HTTP failures surface here as IOException,
     * and the caller owns the returned connection.
     */
    public static ConnectionResponse openConnection(String str) throws IOException {
        URL url = new URL(str);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new ConnectionResponse(httpURLConnection);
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

    /**
     * Deletes before/after lengths around a collapsed cursor, widened to cover every DeletableSpan
     * the range touches. Returns false on a null editable, negative lengths, no selection or a
     * non-empty selection.
     */
    public static boolean deleteSpanAroundCursor(BatchEditConnection editableExtension, Editable editable, int beforeLength, int afterLength, boolean composingRegion) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false;
            }
            int rangeEnd;
            // When composingRegion is true, the lengths count code points. Otherwise they count
            // UTF-16 chars and are clamped to the text bounds.
            if (composingRegion) {
                // Lengths count code points here; a broken surrogate pair marks the range as invalid (-1)
                int remainingBefore = Math.max(beforeLength, 0);
                int length = editable.length();
                searchBefore:
                {
                    if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                        invalidBefore:
                        while (true) {
                            // Walking backwards, a low surrogate must be followed by its high
                            // surrogate. A lone high surrogate, or a pair cut off at index 0,
                            // makes the whole delete fail.
                            boolean expectHighSurrogate = false;
                            while (true) {
                                if (remainingBefore == 0) {
                                    break searchBefore;
                                }
                                selectionStart--;
                                if (selectionStart < 0) {
                                    if (expectHighSurrogate) {
                                        break invalidBefore;
                                    }
                                    // Running out of text before the count is used up is not an
                                    // error; the range just stops at 0.
                                    selectionStart = 0;
                                    break searchBefore;
                                }
                                char charAt = editable.charAt(selectionStart);
                                if (expectHighSurrogate) {
                                    if (!Character.isHighSurrogate(charAt)) {
                                        break invalidBefore;
                                    }
                                    remainingBefore--;
                                    break;
                                }
                                if (!Character.isSurrogate(charAt)) {
                                    remainingBefore--;
                                    continue;
                                }
                                if (Character.isHighSurrogate(charAt)) {
                                    break invalidBefore;
                                }
                                expectHighSurrogate = true;
                            }
                        }
                    }
                    selectionStart = -1;
                }
                int remainingAfter = Math.max(afterLength, 0);
                rangeEnd = editable.length();
                searchAfter:
                {
                    if (selectionEnd >= 0 && rangeEnd >= selectionEnd && remainingAfter >= 0) {
                        invalidAfter:
                        while (true) {
                            // Walking forwards, a high surrogate must be followed by a low
                            // surrogate. A lone low surrogate, or a pair cut off at the end,
                            // invalidates the range.
                            boolean expectLowSurrogate = false;
                            while (true) {
                                if (remainingAfter == 0) {
                                    rangeEnd = selectionEnd;
                                    break searchAfter;
                                }
                                if (selectionEnd >= rangeEnd) {
                                    if (expectLowSurrogate) {
                                        break invalidAfter;
                                    }
                                    // If the text ends first, rangeEnd stays at editable.length().
                                    break searchAfter;
                                }
                                char charAt = editable.charAt(selectionEnd);
                                if (expectLowSurrogate) {
                                    if (!Character.isLowSurrogate(charAt)) {
                                        break invalidAfter;
                                    }
                                    remainingAfter--;
                                    selectionEnd++;
                                    break;
                                }
                                if (!Character.isSurrogate(charAt)) {
                                    remainingAfter--;
                                    selectionEnd++;
                                    continue;
                                }
                                if (Character.isLowSurrogate(charAt)) {
                                    break invalidAfter;
                                }
                                selectionEnd++;
                                expectLowSurrogate = true;
                            }
                        }
                    }
                    rangeEnd = -1;
                }
                if (selectionStart == -1 || rangeEnd == -1) {
                    return false;
                }
            } else {
                selectionStart = Math.max(selectionStart - beforeLength, 0);
                rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
            }
            // Nothing is deleted unless at least one DeletableSpan overlaps the range. A plain
            // character delete with no span returns false.
            DeletableSpan[] spans = editable.getSpans(selectionStart, rangeEnd, DeletableSpan.class);
            if (spans != null && spans.length > 0) {
                int spanRangeStart = selectionStart;
                int spanRangeEnd = rangeEnd;
                // The delete range grows to the outermost span edges, so a span is removed whole
                // and never split. Example: range 5..6 with a span at 3..8 deletes 3..8.
                for (DeletableSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    spanRangeStart = Math.min(spanStart, spanRangeStart);
                    spanRangeEnd = Math.max(spanEnd, spanRangeEnd);
                }
                int deleteStart = Math.max(spanRangeStart, 0);
                int deleteEnd = Math.min(spanRangeEnd, editable.length());
                // The batch edit wraps the delete so the whole change reaches the input method as
                // one update.
                editableExtension.beginBatchEdit();
                editable.delete(deleteStart, deleteEnd);
                editableExtension.endBatchEdit();
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.FileProgressCallback
    public void onResult6(ProgressEvent resultEvent) {

    }

    @Override // unnamed.BitmapCallback
    public void onBitmapReady(BitmapTarget bitmapTarget, Bitmap bitmap) {

    }

    /**
     * obj must be a Drawable, or the cast throws. Cross-fades from the current image over 300 ms.
     */
    @Override // unnamed.ValueCallback
    public boolean onReady(Object obj, ImageTarget imageTarget) {
        Drawable drawable = (Drawable) obj;
        ImageView imageView = imageTarget.imageView;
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
}
