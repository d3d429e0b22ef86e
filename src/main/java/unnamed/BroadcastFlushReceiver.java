/*
 * Flushes every request held in AppInstance.INSTANCES when a broadcast arrives, then unregisters
 * itself, so each registration handles at most one broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class BroadcastFlushReceiver extends BroadcastReceiver {
    public static final AtomicReference<BroadcastFlushReceiver> sharedRef = new AtomicReference<>();

    public final Context context;

    public BroadcastFlushReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Flush every registered instance, then stop listening.
        synchronized (AppInstance.LOCK) {
            for (AppInstance request : AppInstance.INSTANCES.values()) {
                request.flush();
            }
        }

        // This uses the context stored at construction, not the one passed in, so it must be the
        // context the receiver was registered on.
        this.context.unregisterReceiver(this);
    }
}
