/*
 * A single adapter class implements twelve unrelated library callback interfaces, and the integer
 * mode fixed at construction picks which target each callback forwards to. Only extract,
 * fromBundle, invoke, onCompleted and the two then methods switch on mode. apply,
 * createPostRequest, evaluate, onActivityResult, onFailure and release behave the same for every
 * mode. In each switch, a mode with no case of its own takes that method's default branch, so
 * every method gives a result for any integer.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONObject;

public final class DispatchAdapter implements
        DrmSessionManager.DrmSessionReference, Bundleable.Creator,
        ListenerSet.Event, FacebookSdk.GraphRequestCreator, FeatureManager.Callback,
        Continuation, LibraryVersionComponent.VersionExtractor, OnFailureListener, SuccessContinuation,
        Id3Decoder.FramePredicate, ActivityResultCallback, ShapeAppearanceModel.CornerSizeUnaryOperator {
    /**
     * Set once in the constructor and never changed, so one instance always takes the same branch.
     * The switching methods copy it into a local first.
     */
    public final int mode;

    public DispatchAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final CornerSize apply(CornerSize cornerSize) {
        // As a corner-size operator, it hands the size straight to MaskableFrameLayout.a and
        // returns that result unchanged, whatever the mode.
        return MaskableFrameLayout.a(cornerSize);
    }

    @Override
    public final GraphRequest createPostRequest(AccessToken accessToken, String graphPath, JSONObject jsonObject, GraphRequest.Callback callback) {
        // As the Graph request factory, it builds a POST request through
        // GraphRequest.newPostRequest with the given token, path, JSON body and callback.
        return GraphRequest.newPostRequest(accessToken, graphPath, jsonObject, callback);
    }

    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Defers to Id3Decoder's shared NO_FRAMES_PREDICATE with all five arguments, so the answer
        // is whatever that predicate gives for this version and frame ID.
        return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(majorVersion, id0, id1, id2, id3);
    }

    @Override
    public final String extract(Object obj) {
        int mode = this.mode;
        Context context = (Context) obj;
        // The Object is cast to Context before the switch, so a non-Context argument throws
        // ClassCastException whatever the mode. Modes 13, 14 and 15 map to c, b and d, and any
        // other mode, such as 0 or 12, uses a.
        switch (mode) {
            case 13:
                return FirebaseCommonRegistrar.c(context);
            case 14:
                return FirebaseCommonRegistrar.b(context);
            case 15:
                return FirebaseCommonRegistrar.d(context);
            default:
                return FirebaseCommonRegistrar.a(context);
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Mode 2 restores an ExoPlaybackException, 21 a Format and 22 a HeartRating. Every other
        // mode uses MediaItem.CREATOR, so mode 5, for example, decodes the bundle as a MediaItem.
        switch (this.mode) {
            case 2:
                return ExoPlaybackException.CREATOR.fromBundle(bundle);
            case 21:
                return Format.CREATOR.fromBundle(bundle);
            case 22:
                return HeartRating.CREATOR.fromBundle(bundle);
            default:
                return MediaItem.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public final void invoke(Object obj) {
        int mode = this.mode;
        Player.Listener listener = (Player.Listener) obj;
        // The listener is cast before the switch. Mode 3 reports a processed seek, and every other
        // mode reports the first rendered frame.
        switch (mode) {
            case 3:
                listener.onSeekProcessed();
                return;
            default:
                listener.onRenderedFirstFrame();
                return;
        }
    }

    /**
     * Ignores its argument and does nothing, whatever the mode.
     */
    @Override
    public final void onActivityResult(Object obj) {
    }

    @Override
    public final void onCompleted(boolean enabled) {
        int mode = this.mode;
        // Modes 6 through 10 pass the flag to FacebookSdk g, f, a, c and h respectively. Modes 24
        // and 25 go to InstrumentManager b and a, and any other mode goes to InstrumentManager.c.
        switch (mode) {
            case 6:
                FacebookSdk.g(enabled);
                return;
            case 7:
                FacebookSdk.f(enabled);
                return;
            case 8:
                FacebookSdk.a(enabled);
                return;
            case 9:
                FacebookSdk.c(enabled);
                return;
            case 10:
                FacebookSdk.h(enabled);
                return;
            case 24:
                InstrumentManager.b(enabled);
                return;
            case 25:
                InstrumentManager.a(enabled);
                return;
            default:
                InstrumentManager.c(enabled);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Logs at error level through the shared Crashlytics logger with the exception attached,
        // whatever the mode.
        Logger.getLogger().e("Error fetching settings.", exc);
    }

    @Override
    public final void release() {
        // Releases the shared EMPTY session reference rather than any session of its own.
        DrmSessionManager.DrmSessionReference.EMPTY.release();
    }

    @Override
    public final Object then(Task task) {
        int mode = this.mode;
        // Ignores the task and returns a boxed Integer: -1 for mode 11 and 403 for every other
        // mode.
        switch (mode) {
            case 11:
                return -1;
            default:
                return 403;
        }
    }

    @Override
    public final Task then(Object obj) {
        int mode = this.mode;
        // Every branch, including modes 18 and 19, returns an already-completed task with a null
        // result, so the incoming value is dropped.
        switch (mode) {
            case 18:
                return Tasks.forResult(null);
            case 19:
                return Tasks.forResult(null);
            default:
                return Tasks.forResult(null);
        }
    }
}
