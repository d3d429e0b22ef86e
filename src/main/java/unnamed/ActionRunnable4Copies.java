package unnamed;

import androidx.concurrent.futures.ResolvableFuture;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.ViewIndexer$schedule$indexingTask$1;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.remoteconfig.ConfigUpdate;
import kotlinx.coroutines.channels.ProducerScope;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

/**
 * The kinds of ActionRunnable4 that copy library internals (WorkManager's processor and worker
 * futures, the Facebook SDK's progress stream, bolts tasks and view indexer, Guava's cache
 * listeners, ExoPlayer's video and ad-insertion callbacks, the crash reporter's user metadata, the
 * session recorder's activity listener), which call members the served libraries keep private.
 * Nothing in the app constructs these kinds; their code stands here unchanged, left out of the
 * build.
 */
final class ActionRunnable4Copies {
    public int kind;
    public Object target;
    public Object payload;

    public final void run() {
        switch (kind) {
            case 7:
                ((WorkProcessor) this.target).onExecuted((WorkId) this.payload, false);
                return;
            case 8:
                ProgressOutputStream.d((GraphRequestBatch.OnProgressCallback) this.target, (ProgressOutputStream) this.payload);
                return;
            case 10:
                RemovalListeners.a((RemovalListener) this.target, (RemovalNotification) this.payload);
                return;
            case 12:
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) this.target, (ImmutableMap) this.payload);
                return;
            case 13:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.target, (SurfaceTexture) this.payload);
                return;
            case 14:
                Task.Companion.b((ScheduledFuture) this.target, (TaskCompletionSource) this.payload);
                return;
            case 16:
                UserMetadata.b((UserMetadata) this.target, (List) this.payload);
                return;
            case 17:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) this.target,
                        (VideoSize) this.payload);
                return;
            case 18:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.target,
                        (String) this.payload);
                return;
            case 19:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.target,
                        (Exception) this.payload);
                return;
            case 20:
                ViewIndexer.b((ViewIndexer) this.target, (ViewIndexer$schedule$indexingTask$1) this.payload);
                return;
            case 21:
                ViewIndexer.a((String) this.payload, (ViewIndexer) this.target);
                return;
            case 22:
                ForegroundInfoTask foregroundInfoTask = (ForegroundInfoTask) this.target;
                ResolvableFuture resultFuture = (ResolvableFuture) this.payload;
                // Only chains the foreground-info future while the outer future is not cancelled.
                // Otherwise the result is cancelled with interruption.
                if (!(foregroundInfoTask.future.value instanceof CancelledMarker)) {
                    resultFuture.setFuture(foregroundInfoTask.worker.getForegroundInfoAsync());
                } else {
                    resultFuture.cancel(true);
                }
                return;
            case 23:
                WorkerTask workerTask = (WorkerTask) this.target;
                Future future = (ListenableFuture) this.payload;
                // Propagates the outer cancellation to the inner future. If not cancelled, nothing
                // happens here.
                if (workerTask.resultFuture.value instanceof CancelledMarker) {
                    future.cancel(true);
                }
                return;
            default:
                com.smartlook.d.b((ActivityListener) this.target, (Activity) this.payload);
                return;
        }
    }
}
