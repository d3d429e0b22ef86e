/*
 * Thread named "ExoPlayer:SimpleCacheInit" that holds the cache's monitor while it opens the
 * condition variable and then calls SimpleCache.a on that cache. A thread released by open() that
 * synchronizes on the same cache waits until run ends.
 */
package unnamed;

import android.os.ConditionVariable;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public final class CacheInitThread extends Thread {
    public final ConditionVariable openCondition;
    public final SimpleCache cache;

    public CacheInitThread(SimpleCache simpleCache, ConditionVariable conditionVariable) {
        super("ExoPlayer:SimpleCacheInit");
        this.cache = simpleCache;
        this.openCondition = conditionVariable;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        synchronized (this.cache) {
            this.openCondition.open();
            SimpleCache.a(this.cache);
            this.cache.b.getClass();
        }
    }
}
