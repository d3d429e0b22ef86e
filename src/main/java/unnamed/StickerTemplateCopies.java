package unnamed;

import java.util.HashMap;

/**
 * StickerTemplate's kind 8, the disk cache's per-key write locks, moved here unchanged: only
 * DiskCacheWrapper (the image loader's disk cache copy, which nothing builds) makes that kind, and
 * its LockPool and LockEntry are that library's, not in the tree. The fields, the constructor's
 * pool line and release sit in a nested class of the holder's name, so they still parse. This
 * file stays on left-out.txt.
 */
final class StickerTemplateCopies {
    static final class StickerTemplate {
    /** Key to LockEntry, for kind 8. */
    public final HashMap locks = new HashMap();
    /** A LockPool of free entries, for kind 8. */
    public final Object lockPool;

        StickerTemplate(int kind) {
        this.lockPool = kind == 8 ? new LockPool() : null;
        }

    /** Drops one holder of key's lock; the entry goes back to the pool when no holder is left. */
    public void release(String key) {
        LockEntry entry;
        synchronized (this) {
            entry = (LockEntry) locks.get(key);
            if (entry == null || entry.count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, key: " + key);
            }
            entry.count--;
            if (entry.count == 0) {
                locks.remove(key);
                LockPool pool = (LockPool) lockPool;
                synchronized (pool.entries) {
                    pool.entries.offer(entry);
                }
            }
        }
        entry.lock.unlock();
    }

    }
}
