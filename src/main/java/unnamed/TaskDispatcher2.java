/*
 * Implements three callback interfaces in one class and picks its behaviour by the kind fixed at
 * construction. invoke delivers a player event to a listener or only type-checks a ConfigState.
 * onIterationFinished forwards collected event flags. create builds components or returns shared
 * executors, and loadExtractorConstructor finds optional extractor classes by reflection.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventFlags;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class TaskDispatcher2 implements Invocable, IterationFinishedCallback, ComponentProvider {
    public final int kind;
    public TaskDispatcher2(int i) {
        this.kind = i;
    }

    /**
     * Classes are looked up by name, so an absent library reaches the caller as
     * ClassNotFoundException.
     */
    public Constructor loadExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int i = kind;
        Constructor constructor = null;
        switch (i) {
            case 17:
                // Kind 17 returns the FLAC extractor constructor taking one int only when
                // FlacLibrary.isAvailable returns TRUE, and otherwise returns null. Every other
                // kind returns the MIDI extractor's no-arg constructor.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(new Class[]{Integer.TYPE});
                }
                return constructor;
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
        }
    }

    /**
     * The wrapper argument is not kept; the instance only gets kind 28, which invoke sends to the
     * default branch.
     */
    public TaskDispatcher2(ExoPlayerWrapper exoPlayerWrapper) {
        this.kind = 28;
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            // Kinds 0 to 16 only cast the argument to ConfigState and nothing else happens; a null
            // or an object of another type throws.
            case 0:
                ((ConfigState) obj).getClass();
                return;
            case 1:
                ((ConfigState) obj).getClass();
                return;
            case 2:
                ((ConfigState) obj).getClass();
                return;
            case 3:
                ((ConfigState) obj).getClass();
                return;
            case 4:
                ((ConfigState) obj).getClass();
                return;
            case 5:
                ((ConfigState) obj).getClass();
                return;
            case 6:
                ((ConfigState) obj).getClass();
                return;
            case 7:
                ((ConfigState) obj).getClass();
                return;
            case 8:
                ((ConfigState) obj).getClass();
                return;
            case 9:
                ((ConfigState) obj).getClass();
                return;
            case 10:
                ((ConfigState) obj).getClass();
                return;
            case 11:
                ((ConfigState) obj).getClass();
                return;
            case 12:
                ((ConfigState) obj).getClass();
                return;
            case 13:
                ((ConfigState) obj).getClass();
                return;
            case 14:
                ((ConfigState) obj).getClass();
                return;
            case 15:
                ((ConfigState) obj).getClass();
                return;
            case 16:
                ((ConfigState) obj).getClass();
                return;
            // Kind 27 reports an error built from UnexpectedStateException(1) with code 1003. All
            // other kinds, 28 included, report the first rendered frame.
            case 27:
                ((PlayerListener) obj).onPlayerError(androidx.media3.exoplayer.ExoPlaybackException.createForUnexpected(new UnexpectedStateException(1), 1003));
                return;
            default:
                ((PlayerListener) obj).onRenderedFirstFrame();
        }
    }

    @Override
    public void onIterationFinished(Object obj, EventFlags eventFlags) {
        // kind plays no part here: every instance wraps the flags in a new FlagSet before handing
        // them to onEvents.
        FlagSet flagSet = new FlagSet(eventFlags);
        ((PlayerListener) obj).onEvents(flagSet);
    }

    @Override
    public Object create(ConfirmBinding confirmBinding) {
        switch (kind) {
            case 19: {
                // Double-checked locking: the class lock is taken only while the shared
                // ResultCallback6 is unset, and the second read stops two threads from each
                // creating one.
                Set libraryVersions = confirmBinding.setOf(QualifiedType.of(LibraryVersionInfo.class));
                ResultCallback6 registrar = ResultCallback6.instance;
                if (registrar == null) {
                    synchronized (ResultCallback6.class) {
                        registrar = ResultCallback6.instance;
                        if (registrar == null) {
                            registrar = new ResultCallback6(0);
                            ResultCallback6.instance = registrar;
                        }
                    }
                }
                return new AgentInfoPublisher(libraryVersions, registrar);
            }
            // Kinds 23, 24 and 25 read the ExecutorsRegistrar lazy values a, c and b; any other
            // kind gets the main-thread executor.
            case 23:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 24:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 25:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default: {
                LazyValue lazyValue = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            }
        }
    }
}
