/*
 * Client settings: the application context, a ConnectionPolicy, a 15000 ms timeout, a new
 * PlaybackSpeedEstimator and the media3 default clock. active, enabled and listener start false or
 * null.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import android.content.Context;

public final class RequestClient {
    public final Context context;
    public final ConnectionPolicy config;
    public long timeoutMs;
    public final PlaybackSpeedEstimator queue;
    public Clock policy;
    public boolean active;
    public ClientListener listener;
    public boolean enabled;

    public RequestClient(Context applicationContext, ConnectionPolicy policy) {
        // Only the application context is kept, so an activity passed in is not held.
        this.context = applicationContext.getApplicationContext();
        this.config = policy;
        this.timeoutMs = 15000L;
        this.queue = new PlaybackSpeedEstimator();
        this.policy = Clock.DEFAULT;
    }
}
