/*
 * Tracks the default display's vsync by sampling Choreographer frame times and deriving
 * frameDuration from the display's refresh rate. start() registers for display changes and posts a
 * frame callback. Each frame stores its time and reposts itself delayed, and a change to display 0
 * re-reads the rate. stop() undoes both registrations and resets the values it stores.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

public final class VsyncFrameClock extends FrameClockBase implements Choreographer.FrameCallback {

    @Override
    public final void start() {
        this.displayManager.registerDisplayListener(this, MediaUtil.createHandler(null));
        // Removing before posting leaves only one pending callback even if start() runs twice.
        this.choreographer.removeFrameCallback(this);
        this.choreographer.postFrameCallback(this);
        Display display = this.displayManager.getDisplay(0);
        long v = -9223372036854775807L;
        if (display != null) {
            // Frame duration in nanoseconds is 1e9 / refresh rate; for example, 60 Hz gives
            // 16,666,666 ns and 120 Hz gives 8,333,333 ns.
            v = (long) (1.0E9d / display.getRefreshRate());
        } else {
            ze0.i0("Unable to query display refresh rate");
        }
        this.frameDuration = v;
    }

    @Override
    public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        this.choreographer.removeFrameCallback(this);
        this.lastFrameTime = -9223372036854775807L;
        this.frameDuration = -9223372036854775807L;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.lastFrameTime = frameTimeNanos;
        this.choreographer.removeFrameCallback(this);
        // Reposting with a 500 ms delay samples a frame time about twice a second instead of on
        // every frame.
        this.choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        if (displayId == 0) {
            this.choreographer.removeFrameCallback(this);
            this.choreographer.postFrameCallback(this);
            Display display = this.displayManager.getDisplay(0);
            long v = -9223372036854775807L;
            if (display != null) {
                v = (long) (1.0E9d / display.getRefreshRate());
            } else {
                ze0.i0("Unable to query display refresh rate");
            }
            this.frameDuration = v;
        }
    }

    public VsyncFrameClock(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }
}
