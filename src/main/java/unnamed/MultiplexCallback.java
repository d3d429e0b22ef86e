/*
 * Bundles several unrelated callback roles into one class, with the int kind fixed at construction
 * choosing the branch that each interface method runs. create uses kind to pick an empty map, set,
 * list or deque to return. invoke routes audio-track events from an AudioOutputSink to its
 * renderer's listener. onCompleted forwards a feature-check result to one AppEventsManager$start$1
 * method. onComplete saves a fetched app instance id in preferences, apply turns crash report data
 * into UTF-8 JSON bytes, and components returns a registrar's list; these three ignore kind.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Renderer.WakeupListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class MultiplexCallback implements FeatureManager.Callback, ObjectFactory, OnCompleteListener, ReportTransformer, ListenerSet.Event, ComponentSource {
    /**
     * Selects the branch in create, invoke and onCompleted; each instance is built for one role,
     * so the value only matters to the method that role calls.
     */
    public final int kind;

    public MultiplexCallback(int i) {
        this.kind = i;
    }

    @Override
    public List components(ComponentRegistrar componentRegistrar) {
        // Hands back the registrar's own component list whatever kind is.
        return componentRegistrar.getComponents();
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // A failed task only logs BillingManager's stored error message together with that class's
        // name; nothing is written to preferences.
        if (!task.isSuccessful()) {
            ContextUtils.logAppInstanceIdFailure(BillingManager.instance.errorMessage, BillingManager.class.getName());
            return;
        }
        // A null or empty id is dropped, so any previously saved app_instance_id stays as it was.
        if (task.getResult() != null && !((String) task.getResult()).isEmpty()) {
            AppPreferences instance = AppPreferences.getInstance();
            // The id goes through the shared editor; apply updates the in-memory preferences at
            // once and writes to disk in the background.
            String str = (String) task.getResult();
            ((SharedPreferences.Editor) instance.editor).putString("app_instance_id", str);
            ((SharedPreferences.Editor) instance.editor).apply();
            String str2 = (String) task.getResult();
        }
    }

    @Override
    public Object create() {
        // Kinds 13 to 20 each pick a fresh, empty collection; every other kind, including those
        // used by invoke and onCompleted, falls through to an ArrayDeque.
        switch (this.kind) {
            case 13:
                return new OrderedMap();
            case 14:
                return new LinkedHashMap();
            case 15:
                return new TreeMap();
            case 16:
                return new ConcurrentHashMap();
            case 17:
                return new ConcurrentSkipListMap();
            case 18:
                return new ArrayList();
            case 19:
                return new LinkedHashSet();
            case 20:
                return new TreeSet();
            default:
                return new ArrayDeque();
        }
    }

    @Override
    public Object apply(Object obj) {
        CrashReportData crashReportData = (CrashReportData) obj;
        // Calling getClass on the static transform throws a NullPointerException if it is unset,
        // before any encoding happens.
        CrashReportSender.jsonTransform.getClass();
        // The encoder's JSON string is converted with an explicit UTF-8 charset, so the bytes do
        // not depend on the platform default.
        return ReportJsonCodec.jsonEncoder.encode(crashReportData).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 6 to 9 expect an AudioTrackCallback, 10 a SinkCallback and any other kind a
        // ConfigState; an argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 6:
                AudioTrackCallback callback = (AudioTrackCallback) obj;
                AudioOutputSink sink = callback.sink;
                // Events from a callback that is no longer the sink's activeCallback are ignored,
                // as are events when no listener is attached.
                if (callback.equals(sink.activeCallback) && sink.listener != null) {
                    FormatConfig formatConfig = sink.config;
                    int i = formatConfig.targetCount;
                    long j = -9223372036854775807L;
                    // When targetCount is -1 the duration keeps its initial value; otherwise
                    // bufferSize divided by targetCount gives a frame count, such as 8192 / 4 =
                    // 2048, which is turned into microseconds using the track's sample rate.
                    if (i != -1) {
                        long j2 = ((long) formatConfig.encoder.bufferSize) / ((long) i);
                        AudioTrackHolder trackHolder = sink.trackHolder;
                        trackHolder.getClass();
                        j = MathUtils2.framesToDurationUs(trackHolder.audioTrack.getSampleRate(), j2);
                    }
                    // Milliseconds since the sink last fed data, measured on the elapsed-realtime
                    // clock so wall-clock changes do not affect it.
                    long elapsedRealtime = SystemClock.elapsedRealtime() - sink.lastFeedElapsedRealtimeMs;
                    FileIo listener = sink.listener;
                    int i2 = sink.config.encoder.bufferSize;
                    long durationMs = MathUtils2.usToMs(j);
                    ProgressBarHelper dispatcher = ((AudioRenderer) listener.owner).eventDispatcher;
                    Handler handler = (Handler) dispatcher.handler;
                    // The report is posted to the dispatcher's handler; with no handler the event
                    // is dropped without notice.
                    if (handler != null) {
                        handler.post(new DispatchTask(dispatcher, i2, durationMs, elapsedRealtime));
                        return;
                    }
                    return;
                }
                return;
            case 7:
                AudioTrackCallback callback2 = (AudioTrackCallback) obj;
                callback2.getClass();
                // The static pending-release count is lowered before the listener check, so it
                // falls even when no listener is attached.
                AudioOutputSink.pendingReleaseCount.getAndDecrement();
                FileIo listener2 = callback2.sink.listener;
                if (listener2 != null) {
                    DismissAction2 dismissAction2 = new DismissAction2(17);
                    ProgressBarHelper dispatcher2 = ((AudioRenderer) listener2.owner).eventDispatcher;
                    Handler handler2 = (Handler) dispatcher2.handler;
                    if (handler2 != null) {
                        handler2.post(new DispatchTask(dispatcher2, dismissAction2, 3));
                        return;
                    }
                    return;
                }
                return;
            case 8:
                AudioTrackCallback callback3 = (AudioTrackCallback) obj;
                AudioOutputSink sink2 = callback3.sink;
                if (callback3.equals(sink2.activeCallback)) {
                    FileIo listener3 = sink2.listener;
                    // A wakeup is only signalled while the sink is playing and this callback is
                    // still its active one.
                    if (listener3 == null || !sink2.playing) {
                        return;
                    }
                    WakeupListener wakeupListener = ((AudioRenderer) listener3.owner).wakeupListener;
                    if (wakeupListener != null) {
                        wakeupListener.onWakeup();
                    }
                    return;
                }
                return;
            case 9:
                AudioTrackCallback callback4 = (AudioTrackCallback) obj;
                AudioOutputSink sink3 = callback4.sink;
                // presentationEnded is set only if the sink was waiting for it; an end event at
                // any other time changes nothing.
                if (callback4.equals(sink3.activeCallback) && sink3.awaitingPresentationEnd) {
                    sink3.presentationEnded = true;
                    return;
                }
                return;
            case 10:
                FileIo listener4 = ((SinkCallback) obj).sink.listener;
                if (listener4 != null) {
                    BaseRenderer renderer = (AudioRenderer) listener4.owner;
                    CapabilitiesListener capabilitiesListener;
                    // The capabilities listener is read under the renderer's lock and then used
                    // after the lock is released.
                    synchronized (renderer.lock) {
                        capabilitiesListener = renderer.capabilitiesListener;
                    }
                    if (capabilitiesListener != null) {
                        capabilitiesListener.target.getClass();
                    }
                    return;
                }
                return;
            // The cast and getClass only throw on a null or non-ConfigState argument; nothing else
            // happens for these kinds.
            default:
                ((ConfigState) obj).getClass();
                return;
        }
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean z) {
        // Kinds 0 to 4 each pick a specific handler; any other kind goes to m.
        switch (this.kind) {
            case 0:
                AppEventsManager$start$1.g(z);
                return;
            case 1:
                AppEventsManager$start$1.l(z);
                return;
            case 2:
                AppEventsManager$start$1.f(z);
                return;
            case 3:
                AppEventsManager$start$1.p(z);
                return;
            case 4:
                AppEventsManager$start$1.n(z);
                return;
            default:
                AppEventsManager$start$1.m(z);
                return;
        }
    }
}
