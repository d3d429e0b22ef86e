/*
 * Unregisters one listener from the shared observer for a path key, holding
 * FileChangeObserver.LOCK so the map and listener set change together. When the last listener
 * goes, the observer is removed from the map and stops watching. An unknown key changes nothing.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class WatchDisposable implements Disposable2 {
    public final String key;
    public final FileNameFilter listener;

    public WatchDisposable(String str, FileNameFilter listener) {
        this.key = str;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        String key = this.key;
        FileNameFilter listener = this.listener;
        Object obj = FileChangeObserver.LOCK;
        synchronized (obj) {
            LinkedHashMap linkedHashMap = FileChangeObserver.observersByPath;
            FileChangeObserver observer = (FileChangeObserver) linkedHashMap.get(key);
            if (observer != null) {
                observer.listeners.remove(listener);
                if (observer.listeners.isEmpty()) {
                    linkedHashMap.remove(key);
                    observer.stopWatching();
                }
            }
        }
    }
}
