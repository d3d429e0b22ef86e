/*
 * One class serving many callback interfaces, where mId picks the behaviour for interfaces used in
 * more than one way. fromBundle restores one of several ExoPlayer Bundleable types by id, and
 * accept fires one DRM event on a dispatcher. onComplete stores a fetched app instance id in
 * preferences or reports the failure, and apply serialises a Crashlytics report to UTF-8 JSON
 * bytes. The cache-key, chunk-extractor and registrar methods pass straight through to the library
 * defaults, while invoke and onTrackSelectionsInvalidated do nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class InstanceIdListener implements Bundleable.Creator, OnCompleteListener, ChunkExtractor.Factory, CacheKeyFactory, ComponentRegistrarProcessor, Transformer, ListenerSet.IterationFinishedEvent, Consumer, TrackSelector.InvalidationListener {
    /**
     * Fixed at construction; only accept and fromBundle read it.
     */
    public final int mId;

    public InstanceIdListener(int id) {
        this.mId = id;
    }

    @Override
    public void accept(Object obj) {
        int id = this.mId;
        DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) obj;
        // Id 19 reports keys restored and 20 keys removed; any other id, for example 0, reports
        // keys loaded.
        switch (id) {
            case 19:
                dispatcher.drmKeysRestored();
                return;
            case 20:
                dispatcher.drmKeysRemoved();
                return;
            default:
                dispatcher.drmKeysLoaded();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // The report becomes JSON text, which is then encoded as UTF-8 bytes.
        return new CrashlyticsReportJsonTransform().reportToJson((CrashlyticsReport) obj).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec);
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format format, boolean enableEventMessageTrack, List list, TrackOutput output, PlayerId playerId) {
        return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(primaryTrackType, format, enableEventMessageTrack, list, output, playerId);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Ids 0, 4, 15, 16, 24 and 25 pick their own types; any other id, including 19 or 20,
        // falls back to DeviceInfo.
        switch (this.mId) {
            case 0:
                return AudioAttributes.CREATOR.fromBundle(bundle);
            case 4:
                return ColorInfo.CREATOR.fromBundle(bundle);
            case 15:
                return Cue.CREATOR.fromBundle(bundle);
            case 16:
                return CueGroup.CREATOR.fromBundle(bundle);
            case 24:
                return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
            case 25:
                return DefaultTrackSelector.SelectionOverride.CREATOR.fromBundle(bundle);
            default:
                return DeviceInfo.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public void invoke(Object obj, FlagSet flags) {
    }

    @Override
    public void onComplete(Task task) {
        // A successful task with a non-empty result saves it under "app_instance_id" with apply,
        // which writes asynchronously. A null or empty result saves nothing and reports nothing;
        // only a failed task is reported.
        if (task.isSuccessful()) {
            if (task.getResult() != null && !((String) task.getResult()).isEmpty()) {
                AppPreferences preferences = AppPreferences.getInstance();
                String str = (String) task.getResult();
                ((SharedPreferences.Editor) preferences.editor).putString("app_instance_id", str);
                ((SharedPreferences.Editor) preferences.editor).apply();
                String storedId = (String) task.getResult();
                return;
            }
            return;
        }
        // BillingManager.instance is read without a check, so it must exist when a task fails.
        AppUtils.reportAppInstanceIdFailure(BillingManager.instance.context, BillingManager.class.getName());
    }

    @Override
    public void onTrackSelectionsInvalidated() {
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Hands back the registrar's components unchanged.
        return componentRegistrar.getComponents();
    }
}
