/*
 * Supplies a new, not yet started HandlerThread on each get call. Its name comes from index
 * together with the ExoPlayer async-adapter prefix for mode 0 or the queueing-thread prefix for
 * any other mode.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements ObjectSupplier {
    public final int mode;
    public final int index;

    public HandlerThreadFactory(int index, int mode) {
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Each call builds a fresh thread, so callers own starting and quitting it.
        switch (this.mode) {
            case 0:
                return new HandlerThread(StringHelper.concat(this.index, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(StringHelper.concat(this.index, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
