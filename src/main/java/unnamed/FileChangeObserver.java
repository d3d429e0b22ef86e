/*
 * Watches one path and hands the path reported by each event to every registered PathCallback,
 * discarding the event code.
 */
package unnamed;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileChangeObserver extends FileObserver {
    public static final Object LOCK = new Object();
    /**
     * The same lock under the name the Kotlin watcher (FileWatchFlow.kt) reads.
     */
    public static final Object lock = LOCK;
    public static final LinkedHashMap observersByPath = new LinkedHashMap();
    /**
     * Copy-on-write, so callbacks can be added or removed while onEvent iterates a snapshot.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    @Override
    public final void onEvent(int event, String path) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((PathCallback) iterator.next()).invoke(path);
        }

    }

    public FileChangeObserver(String path) {
        // 128 is FileObserver.MOVED_TO, so only items moved into the watched path raise events.
        super(path, 128);
    }
}
