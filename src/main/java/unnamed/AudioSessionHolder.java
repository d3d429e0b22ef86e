/*
 * Holds a tag and, on API 31 and above, a ValueHolder whose value starts as
 * LogSessionId.LOG_SESSION_ID_NONE. PRELOAD is the shared instance tagged "preload".
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

public final class AudioSessionHolder {
    public static final AudioSessionHolder PRELOAD;
    public final String tag;
    public final ValueHolder holder;

    static {
        new AudioSessionHolder("");
        PRELOAD = new AudioSessionHolder("preload");
    }

    public AudioSessionHolder(String tag) {
        this.tag = tag;
        ValueHolder sessionHolder;
        if (Build.VERSION.SDK_INT >= 31) {
            sessionHolder = new ValueHolder(2);
            sessionHolder = new ValueHolder(LogSessionId.LOG_SESSION_ID_NONE);
        } else {
            // Below API 31 there is no holder at all, so getLogSessionId is only for API 31 and
            // above.
            sessionHolder = null;
        }
        this.holder = sessionHolder;
    }

    /**
     * Synchronized on the instance and casts the holder's value to LogSessionId.
     */
    public final synchronized LogSessionId getLogSessionId() {
        ValueHolder holder = this.holder;
        return (LogSessionId) holder.value;
    }
}
