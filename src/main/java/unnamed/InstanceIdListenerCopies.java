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

/**
 * Library code R8 merged into InstanceIdListener, moved here unchanged: Gson's constructor table
 * (construct, through ConstructorConstructor's R8-renamed private factories) and media3's
 * extractor-extension loader (getConstructor, a private nested type of DefaultExtractorsFactory).
 * The app builds only the instance-id listener kind. This file stays on left-out.txt.
 */
final class InstanceIdListenerCopies {
public final class InstanceIdListener implements Bundleable.Creator, OnCompleteListener, ChunkExtractor.Factory, CacheKeyFactory, ComponentRegistrarProcessor, ObjectConstructor, Transformer, ListenerSet.IterationFinishedEvent, Consumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, TrackSelector.InvalidationListener {
    public final int mId;

    public InstanceIdListener(int id) {
        this.mId = id;
    }

    @Override
    public Object construct() {
        // Ids 6 to 13 pick specific factories. Any other id falls back to t().
        switch (this.mId) {
            case 6:
                return ConstructorConstructor.p();
            case 7:
                return ConstructorConstructor.c();
            case 8:
                return ConstructorConstructor.j();
            case 9:
                return ConstructorConstructor.a();
            case 10:
                return ConstructorConstructor.h();
            case 11:
                return ConstructorConstructor.b();
            case 12:
                return ConstructorConstructor.l();
            case 13:
                return ConstructorConstructor.r();
            default:
                return ConstructorConstructor.t();
        }
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.mId) {
            // Id 22 uses b(). Every other id uses c().
            case 22:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }
}
}
