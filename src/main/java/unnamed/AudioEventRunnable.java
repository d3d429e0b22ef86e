/*
 * Runnable that forwards one exception to an ExoPlayer audio event dispatcher, choosing between
 * two of the dispatcher's static helpers by the kind number given at construction.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioEventRunnable implements Runnable {

    public final int kind;

    public final AudioRendererEventListener.EventDispatcher dispatcher;

    public final Exception exception;

    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exc, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.exception = exc;
    }

    @Override
    public final void run() {
        // Kind 0 goes to b; every other value, not just 1, goes to h.
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.b(this.dispatcher, this.exception);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.h(this.dispatcher, this.exception);
                return;
        }
    }
}
