package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The screen recorders' shared view registry: a lock held while the window root views are copied,
 * and the set of views left out of recordings (weakly held). Instances only carry the kind of
 * recorder that made them.
 */
public final class ViewRegistry {
    private static final ReentrantLock LOCK = new ReentrantLock();
    private static final Set<View> ignoredViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public final int kind;

    public ViewRegistry(int kind) {
        this.kind = kind;
    }

    public static void lock() {
        LOCK.lock();
    }

    public static void unlock() {
        LOCK.unlock();
    }

    /** True when view is left out of recordings. */
    public static boolean isIgnored(View view) {
        synchronized (ignoredViews) {
            return ignoredViews.contains(view);
        }
    }
}
