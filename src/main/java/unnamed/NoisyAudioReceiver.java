/*
 * Listens for the system broadcast sent just before audio output becomes noisy, such as when
 * headphones are unplugged. Instead of acting on the broadcast thread, it posts a
 * DispatchRunnable3 carrying code 5 to the handler.
 */
package unnamed;

import com.google.android.exoplayer2.util.HandlerWrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public final class NoisyAudioReceiver extends BroadcastReceiver {
    public final AudioOutputController audioManager;
    public final HandlerWrapper handler;
    public final DynamicStateHolder eventBus;

    public NoisyAudioReceiver(AudioOutputController audioController, HandlerWrapper eventHandler, DynamicStateHolder eventBus) {
        this.audioManager = audioController;
        this.handler = eventHandler;
        this.eventBus = eventBus;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            handler.post(new DispatchRunnable3(this, 5));
        }
    }
}
