/*
 * Wraps one Object value under an int kind, so a single class can act as several listeners, a
 * MediaStore thumbnail lookup, a file cache for downloaded animations and lazily loaded
 * remote-config holders. Each method casts value to the type its role needs, so an instance only
 * works for the calls that match the value it was built with. Three static singletons, of kinds 1,
 * 4 and 21, hold paywall, AI-assistant and free-trial configs; their getters call loadRemoteConfig
 * when nothing usable is held, and loadRemoteConfig picks its config key by kind. The file methods
 * build names with buildCacheFileName inside the directory that getNetworkCacheDir returns.
 */
package unnamed;

import com.airbnb.lottie.network.FileExtension;

import androidx.activity.result.ActivityResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.ui.PlanWizApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CacheHelper implements StateChangeListener, ResultHandler, ActivityResultCallback, ReceiverRegistrar, PageListener, FailureCallback, CompletionListener, EventListener2, Observer, LifecycleCallback, ThumbnailLookup, VolleyErrorCallback, BorderTouchListener {
    /**
     * Lazily created singletons: each static getter builds its instance on the first call and
     * returns the same one afterwards.
     */
    public static CacheHelper compositionCache;
    public static CacheHelper freeTrialCache;
    public static CacheHelper networkCache;

    /**
     * The flag is ignored, and value starts null until the caller or a static getter fills it.
     */
    public CacheHelper(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Kind 17 wraps the field in a DesignNameStore.
     */
    public CacheHelper(EditText editText) {
        this.type = 17;
        DesignNameStore multiActionHandler = new DesignNameStore(editText);
        this.value = multiActionHandler;
    }

    public CacheHelper(Object obj, int type) {
        this.type = type;
        this.value = obj;
    }

    /**
     * Kind 15 sets the buffer itself to big-endian, so the caller's buffer changes byte order too.
     */
    public CacheHelper(ByteBuffer byteBuffer) {
        this.type = 15;
        this.value = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public static String buildCacheFileName(String url, FileExtension format, boolean isTemp) {
        String extension;
        if (isTemp) {
            extension = format.tempExtension();
        } else {
            extension = format.extension;
        }

        String key = url.replaceAll("\\W+", "");

        // Caps key plus extension at 242 characters, so with the 13-character "lottie_cache_"
        // prefix the whole name stays within 255; for a five-character extension, keys over 237
        // characters get hashed.
        int maxKeyLength = 242 - extension.length();
        if (key.length() > maxKeyLength) {
            try {
                // A long key becomes the 32-character hex MD5 of the stripped key, each byte
                // written as two lowercase digits; if MD5 is unavailable, the key is cut to the
                // limit instead.
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] hash = digest.digest(key.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : hash) {
                    sb.append(String.format("%02x", b));
                }
                key = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                key = key.substring(0, maxKeyLength);
            }
        }
        return "lottie_cache_" + key + extension;
    }

    /**
     * Kind 1 starting with an empty HashMap, which makes getCachedComposition load the paywall
     * config map on first use.
     */
    public static CacheHelper getNetworkCache() {
        if (networkCache == null) {
            CacheHelper cache = new CacheHelper(1, false);
            cache.value = new HashMap();
            networkCache = cache;
        }
        return networkCache;
    }

    /**
     * Kind 4 starting from a default AiSearchConfig; getMapCache reloads while that object's
     * getConfig() returns null.
     */
    public static CacheHelper getCompositionCache() {
        if (compositionCache == null) {
            CacheHelper cache = new CacheHelper(4, false);
            cache.value = new AiSearchConfig();
            compositionCache = cache;
        }
        return compositionCache;
    }

    /**
     * Kind 21 starting from a default ActivePurchase.
     */
    public static CacheHelper getFreeTrialCache() {
        if (freeTrialCache == null) {
            CacheHelper cache = new CacheHelper(21, false);
            cache.value = new ActivePurchase();
            freeTrialCache = cache;
        }
        return freeTrialCache;
    }

    @Override
    public void onStateChanged(int newState) {
    }

    @Override
    public void onFinished() {
    }

    /**
     * Success path; onFinish and onError(VolleyError) report failure to the same Reporter.
     */
    @Override
    public void onStart() {
        ((Reporter) this.value).onSuccess();
    }

    @Override
    public void onPageSelected(int i) {
    }

    /**
     * Advances the JournalLoadPresenter's percentage after one asset download. It jumps straight
     * to 100 when loadedCount is 0 and totalDownloads is not; otherwise it adds progressStep.
     * Either way it clamps at 100. The bar and text get the truncated int, and the clamped float
     * is stored back so later steps accumulate. For example, progressValue 40 with step 25 gives
     * 65 and "65%", while 90 plus 25 clamps to 100.
     */
    @Override
    public void updateProgress() {
        float progress;
        JournalLoadPresenter presenter = (JournalLoadPresenter) this.value;
        // Readiness is reported only while the activity is alive, but the progress update below
        // runs regardless.
        if (AppUtils2.isContextAlive(presenter.activity)) {
            presenter.onAssetReady(true);
        }
        if (presenter.loadedCount == 0 && presenter.totalDownloads != 0) {
            float targetPercentage = presenter.progressValue + 100.0f;
            float percentage = targetPercentage > 100.0f ? 100.0f : targetPercentage;
            int percentage3 = (int) percentage;
            String str = String.valueOf(percentage3);
            BaseProgressIndicator linearProgressIndicator = presenter.progressBar;
            // Either view may be null; each one is updated only when present.
            if (linearProgressIndicator != null) {
                linearProgressIndicator.setProgress(percentage3);
            }
            TextView textView = presenter.progressText;
            if (textView != null) {
                textView.setText(str + "%");
            }
            progress = percentage;
        } else {
            float progress2 = presenter.progressStep + presenter.progressValue;
            float percentage2 = progress2 > 100.0f ? 100.0f : progress2;
            int percentage4 = (int) percentage2;
            String str2 = String.valueOf(percentage4);
            BaseProgressIndicator linearProgressIndicator2 = presenter.progressBar;
            if (linearProgressIndicator2 != null) {
                linearProgressIndicator2.setProgress(percentage4);
            }
            TextView textView2 = presenter.progressText;
            if (textView2 != null) {
                textView2.setText(str2 + "%");
            }
            progress = percentage2;
        }
        presenter.progressValue = progress;
    }


    public Object getValue2() {
        return this.value;
    }

    /**
     * Projection for queryThumbnail: only the file path column.
     */
    public static final String[] DATA_COLUMNS = {MediaStore.MediaColumns.DATA};

    @Override
    public Cursor queryThumbnail(Uri uri) {
        // Takes the image id from the URI's last segment and asks the thumbnails table for that
        // image's kind 1 (MINI_KIND) rows, binding the id as a selection argument. Value must be a
        // ContentResolver, and the caller owns the returned Cursor.
        String imageId = uri.getLastPathSegment();
        String[] selectionArgs = new String[]{imageId};
        return ((ContentResolver) this.value).query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                DATA_COLUMNS,
                "kind = 1 AND image_id = ?",
                selectionArgs,
                null
        );
    }

    @Override
    public void onOffsetChanged(int i, float f) {
    }

    @Override
    public void onFinish() {
        // Failure path shared with onError(VolleyError); nothing happens when no Reporter is held.
        Reporter reporter = (Reporter) this.value;
        if (reporter != null) {
            reporter.onFailure();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // FragmentManager's own result step (its private queue and store) stands in CacheHelperCopies.
    }

    @Override
    public void onError() {
        throw null;
    }

    @Override
    public void onError(VolleyError volleyError) {
        Reporter reporter = (Reporter) this.value;
        if (reporter != null) {
            reporter.onFailure();
        }
    }

    @Override
    public void onEventReceived(NetworkResult networkResult) {
        // Tells a live presenter that its asset is not ready; unlike updateProgress, it leaves the
        // progress untouched.
        JournalLoadPresenter presenter = (JournalLoadPresenter) this.value;
        if (AppUtils2.isContextAlive(presenter.activity)) {
            presenter.onAssetReady(false);
            boolean logSuccess = networkResult.serverError;
        }
    }

    /**
     * Reloads when no config is held or the held one has no config section, then re-reads value
     * because loadRemoteConfig may have replaced it. If the remote key is empty, the old object
     * comes back.
     */
    public AiSearchConfig getMapCache() {
        AiSearchConfig cache = (AiSearchConfig) this.value;
        if (cache == null || cache.getConfig() == null) {
            loadRemoteConfig();
        }
        return (AiSearchConfig) this.value;
    }

    /**
     * Chooses the remote-config key by type and replaces value only when parsing yields something,
     * so a missing or empty key leaves the previous value in place.
     */
    public void loadRemoteConfig() {
        switch (this.type) {
            case 1:
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                String mapJson = null;
                // The remote value wins; the bundled meta_ads_onboarding_config.json asset is read
                // only when the remote string is missing or empty.
                if (remoteConfigManager.remoteConfig != null && remoteConfigManager.remoteConfig.getString("meta_ads_onboarding_config") != null && !remoteConfigManager.remoteConfig.getString("meta_ads_onboarding_config").isEmpty()) {
                    mapJson = remoteConfigManager.remoteConfig.getString("meta_ads_onboarding_config");
                }
                if (mapJson == null || mapJson.isEmpty()) {
                    mapJson = AssetUtil.readAssetFile(PlanWizApplication.appContext, "meta_ads_onboarding_config.json");
                }
                if (mapJson != null && !mapJson.isEmpty()) {
                    try {
                        // TypeToken keeps the generic Map<String, PaywallConfig> type for Gson.
                        // Parse errors are swallowed and an empty map is not stored, so the cache
                        // stays empty and the next getCachedComposition tries again.
                        Type configMapType = new com.google.gson.reflect.TypeToken<Map<String, PaywallConfig>>() {}.getType();
                        Map loaded = (Map) GsonProvider.getGson().fromJson(mapJson, configMapType);
                        if (loaded != null && !loaded.isEmpty()) {
                            this.value = loaded;
                        }
                    } catch (Exception e) {
                        String msg = e.getMessage();
                    }
                    return;
                }
                return;

            case 4:
                RemoteConfigManager aiRemote = RemoteConfigManager.getInstance();
                String aiJson = null;
                if (aiRemote.remoteConfig != null && aiRemote.remoteConfig.getString("ai_assistant_config") != null && !aiRemote.remoteConfig.getString("ai_assistant_config").isEmpty()) {
                    aiJson = aiRemote.remoteConfig.getString("ai_assistant_config");
                }
                // There is no bundled fallback here, and parsing is not wrapped in a catch, so a
                // malformed string throws to the caller.
                if (aiJson != null && !aiJson.isEmpty()) {
                    this.value = (AiSearchConfig) GsonProvider.getGson().fromJson(aiJson, AiSearchConfig.class);
                }
                return;

            // Every other kind, including 21, reads the free-trial key, with no bundled fallback
            // and no catch around parsing.
            default:
                RemoteConfigManager freeTrialRemote = RemoteConfigManager.getInstance();
                String freeTrialJson = null;
                if (freeTrialRemote.remoteConfig != null && freeTrialRemote.remoteConfig.getString("planwiz_free_trial_config_v2") != null && !freeTrialRemote.remoteConfig.getString("planwiz_free_trial_config_v2").isEmpty()) {
                    freeTrialJson = freeTrialRemote.remoteConfig.getString("planwiz_free_trial_config_v2");
                }
                if (freeTrialJson != null && !freeTrialJson.isEmpty()) {
                    this.value = (ActivePurchase) GsonProvider.getGson().fromJson(freeTrialJson, ActivePurchase.class);
                }
        }
    }

    /**
     * Probes the final (non-temporary) names in the order JSON, ZIP, GZIP and returns the first
     * that exists, or null. Files written by writeToCache carry the temporary name, so they are
     * not matched here.
     */
    public File findCachedFile(String url) {
        File jsonFile = new File(getNetworkCacheDir(), buildCacheFileName(url, FileExtension.JSON, false));
        if (jsonFile.exists()) {
            return jsonFile;
        }
        File zipFile = new File(getNetworkCacheDir(), buildCacheFileName(url, FileExtension.ZIP, false));
        if (zipFile.exists()) {
            return zipFile;
        }
        File rawFile = new File(getNetworkCacheDir(), buildCacheFileName(url, FileExtension.GZIP, false));
        if (rawFile.exists()) {
            return rawFile;
        }
        return null;
    }

    /**
     * Loads the paywall map when it is empty, then looks up the key; a missing key or a failed
     * load yields null.
     */
    public PaywallConfig getCachedComposition(String key) {
        Map cache = (Map) this.value;
        if (cache == null || cache.isEmpty()) {
            loadRemoteConfig();
        }

        Map updatedCache = (Map) this.value;
        return updatedCache != null ? (PaywallConfig) updatedCache.get(key) : null;
    }

    /** Whether the remote free-trial config (planwiz_free_trial_config_v2) switches the trial on. */
    public boolean isEnabled() {
        // False both when no config could be obtained and when the config says the trial is off.
        ActivePurchase config = getFreeTrialConfig();
        return config != null && config.isEnabled();
    }

    /**
     * Only a null value triggers a load; once a config is set, it is returned without consulting
     * remote config again.
     */
    public ActivePurchase getFreeTrialConfig() {
        ActivePurchase cache = (ActivePurchase) this.value;
        if (cache == null) {
            loadRemoteConfig();
        }
        return (ActivePurchase) this.value;
    }

    public File getNetworkCacheDir() {
        // Value must be a ContextHolder. A plain file sitting on the directory path is deleted so
        // that mkdirs can create the directory there.
        Context context = ((ContextHolder) this.value).context;
        File cacheDir = new File(context.getCacheDir(), "lottie_network_cache");
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Streams the input into the temporary-name file in 1024-byte chunks. The nested finally
     * blocks close the output first and the input last, and the input is closed even when the file
     * cannot be opened.
     */
    public File writeToCache(String url, InputStream inputStream, FileExtension cacheFormat) throws IOException {
        String cacheFileName = buildCacheFileName(url, cacheFormat, true);
        File cachedFile = new File(getNetworkCacheDir(), cacheFileName);
        try {
            OutputStream output = new FileOutputStream(cachedFile);
            try {
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }
        return cachedFile;
    }

    /**
     * Selects which config loadRemoteConfig reads (1, 4, or the free-trial key for anything else)
     * and limits onComplete and onStateChanged to kind 16; the constructors use 15 and 17 for
     * their own wrappers.
     */
    public final int type;

    /**
     * Its runtime type depends on the role: a Map, AiSearchConfig, ActivePurchase,
     * JournalLoadPresenter, Reporter, ContentResolver, ContextHolder, DesignNameStore or
     * ByteBuffer. Each method casts it without checking, so a call that does not match the held
     * value throws ClassCastException.
     */
    public Object value;

    /** The free-trial config cache (getFreeTrialCache), under the name a paywall calls. */
    public static CacheHelper getInstance() {
        return getFreeTrialCache();
    }

    /** The cached free-trial config (getFreeTrialConfig), under the name a paywall calls. */
    public ActivePurchase getActivePurchase() {
        return getFreeTrialConfig();
    }

    /**
     * Kind 16, JournalLoadPresenter's asset download: the file is saved, so the presenter's
     * progress moves on (updateProgress). Other kinds keep CompletionListener's no-op.
     */
    @Override
    public void onComplete() {
        if (type == 16) {
            updateProgress();
        }
    }

    /** Kind 16: the asset download failed, as onEventReceived reports it to the presenter. */
    @Override
    public void onStateChanged(NetworkResult networkResult) {
        if (type == 16) {
            onEventReceived(networkResult);
        }
    }

    /** The free-trial config's unlock line, "" without a config (ActivePurchase.getUnlockText). */
    public String getUnlockText() {
        // Goes through getFreeTrialConfig, so a null value triggers a load first.
        ActivePurchase config = getFreeTrialConfig();
        return config != null ? config.getUnlockText() : "";
    }

    /** The free-trial config's plan type, null without a config (ActivePurchase.getPlanType). */
    public String getPlanType() {
        ActivePurchase config = getFreeTrialConfig();
        return config != null ? config.getPlanType() : null;
    }
}
