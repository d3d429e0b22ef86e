/*
 * Holds an event dispatcher, a set of decoder counters and an action code, and when run passes the
 * dispatcher and counters to one of two static dispatcher methods, chosen by the action code.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class DispatchEventRunnable implements Runnable {
    public final int action;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public DispatchEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int action) {
        this.action = action;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        // action selects which dispatcher callback is invoked
        switch (action) {
            case 0:
                VideoRendererEventListener.EventDispatcher.c(this.dispatcher, this.counters);
                return;
            // Every action code other than 0, negative codes included, takes this branch.
            default:
                VideoRendererEventListener.EventDispatcher.g(this.dispatcher, this.counters);
                return;
        }
    }
}
