/*
 * Routes Handler messages for four ExoPlayer classes through one Handler.Callback type, with kind
 * choosing which class's static handler receives the stored target and the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MessageDispatcher implements Handler.Callback {
    /**
     * 0 to 2 select their classes and any other value goes to PlayerNotificationManager, so target
     * must be of the type its kind selects or the cast throws.
     */
    public final int kind;
    public final Object target;

    public MessageDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // The returned boolean goes back to Handler: true marks the message handled, so Handler's
        // own handleMessage is not called.
        switch (this.kind) {
            case 0:
                return ConcatenatingMediaSource.b((ConcatenatingMediaSource) this.target, message);
            case 1:
                return DownloadManager.a((DownloadManager) this.target, message);
            case 2:
                return ListenerSet.b((ListenerSet) this.target, message);
            default:
                return PlayerNotificationManager.a((PlayerNotificationManager) this.target, message);
        }
    }
}
