/*
 * Forwards video events to the VideoRenderer it wraps. A first rendered frame counts only when a
 * surface is set: it posts a SurfaceRenderEvent with the current elapsed time to the event
 * holder's handler and marks the renderer. A decoder release releases the frame releaser, and
 * disabling with a surface set notifies a video change.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoSurfaceListener implements VideoEventListener {
    public final VideoRenderer renderer;

    public VideoSurfaceListener(VideoRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onRenderedFirstFrame() {
        VideoRenderer renderer = this.renderer;
        Surface rnd = renderer.surface;
        if (rnd != null) {
            BillingSetupHolder holder = renderer.eventHolder;
            Handler handler = (Handler) holder.handler;
            // With no handler the event is dropped, but the first-frame flag is still set.
            if (handler != null) {
                handler.post(new SurfaceRenderEvent(holder, rnd, SystemClock.elapsedRealtime()));
            }
            renderer.renderedFirstFrame = true;
        }
    }

    @Override
    public final void onVideoDecoderReleased() {
        FrameReleaser fr = this.renderer.frameReleaser;
        if (fr != null) {
            fr.release();
        }
    }

    @Override
    public final void onVideoDisabled() {
        VideoRenderer renderer = this.renderer;
        if (renderer.surface != null) {
            renderer.notifyVideoChange(0, 1);
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize vSize) {
    }
}
