/*
 * Serves two roles through one set of untyped fields, chosen by the constructor that ran. The File
 * constructor makes it a disk file cache capped at 250 MiB. In that role get2 and put2 turn a
 * CacheKey into a string key and open the LruDiskStore lazily, and put2 lets one writer per key
 * run at a time through counted locks held in a StickerTemplate. The second constructor stores a
 * context, a long, a listener, an error and a text in the same fields, and syncReminders and
 * scheduleSync cast them back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

public final class DiskCacheWrapper implements DiskFileCache, ReminderSync {
    /**
     * Holds a KeyGenerator in the cache role and a Context in the reminder role.
     */
    public final Object keyGenerator;
    /**
     * Holds the cache directory File in the cache role and a ReminderResultListener in the
     * reminder role.
     */
    public final Object directory;
    /**
     * Holds the per-key lock table in the cache role and an ApiError in the reminder role.
     */
    public final Object locker;
    /**
     * Null until getDiskCache first opens the store in the cache role; holds the text argument in
     * the reminder role.
     */
    public Object diskCache;
    public final long maxSize;

    public DiskCacheWrapper(File directory) {
        this.locker = new StickerTemplate(8);
        this.directory = directory;
        // The L suffixes keep the product in long arithmetic: 250 × 1024 × 1024 = 262,144,000
        // bytes.
        this.maxSize = 250L * 1024L * 1024L;
        this.keyGenerator = new KeyGenerator(0);
    }

    /**
     * Synchronized so that two threads calling it first still open only one store. If open throws,
     * diskCache stays null and the next call tries again.
     */
    public synchronized LruDiskStore getDiskCache() throws IOException {
        if ((LruDiskStore) diskCache == null) {
            diskCache = LruDiskStore.open((File) directory, maxSize);
        }
        return (LruDiskStore) diskCache;
    }

    @Override
    public void syncReminders() {
        Activity a = PlanWizApplication.currentActivity;
        // Reports only while the current activity is the business-card main activity and still
        // alive; in any other case the call does nothing.
        if (a instanceof PW_BusinessCardMainActivity && ContextUtils.isActivityAlive(a)) {
            DesignRequests.report(
                    PlanWizApplication.currentActivity,
                    "syncReminder",
                    (ApiError) locker,
                    (String) diskCache,
                    ""
            );
        }
    }

    @Override
    public void scheduleSync() {
        String tag = ReminderApi.TAG;
        android.content.Context context = (android.content.Context)keyGenerator;
        ReminderResultListener listener = (ReminderResultListener)directory;
        // maxSize here carries whatever long the reminder constructor was given, not a cache size.
        ReminderApi.syncReminders(context, maxSize, listener);
    }


    @Override
    public File get2(CacheKey key) {
        // The same safe key names the store entry and the lock-table entry, so reads and writes of
        // one CacheKey meet on the same string.
        String safeKey = ((KeyGenerator) keyGenerator).getSafeKey(key);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Objects.toString(key);
        }

        try {
            LruDiskStore cache = getDiskCache();
            LockHolder lockHolder = cache.get(safeKey);
            // A missing entry and an IOException from opening or reading the store both come back
            // as null, so callers see a failure as a cache miss.
            return lockHolder != null ? ((File[]) lockHolder.files)[0] : null;
        } catch (IOException ignore) {
            return null;
        }
    }

    @Override
    public void put2(CacheKey key, Analytics2 tracker) {
        String safeKey = ((KeyGenerator) keyGenerator).getSafeKey(key);
        StickerTemplate locker = (StickerTemplate) this.locker;
        LockEntry entry;

        // The lock table is changed only under the locker monitor. An entry is reused from the
        // pool or created new, and its count records how many callers hold or wait on this key.
        synchronized (locker) {
            entry = (LockEntry) ((HashMap) locker.locks).get(safeKey);
            if (entry == null) {
                LockPool pool = (LockPool) locker.lockPool;
                // The pool's queue has its own monitor, separate from the lock table's.
                synchronized (pool.entries) {
                    entry = (LockEntry) pool.entries.poll();
                }
                if (entry == null) {
                    entry = new LockEntry();
                }
                ((HashMap) locker.locks).put(safeKey, entry);
            }
            entry.count++;
        }

        // The per-key lock is taken after leaving the locker monitor, so a writer waiting on one
        // key does not block callers using other keys.
        entry.lock.lock();

        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Objects.toString(key);
            }

            try {
                LruDiskStore cache = getDiskCache();
                // If the key already has an entry, nothing is written, so the first completed put
                // for a key wins.
                if (cache.get(safeKey) == null) {
                    DynamicStateHolder editor = cache.edit(safeKey);
                    if (editor == null) {
                        // The per-key lock is held here, so a null editor means another edit for
                        // this key is open through some other path.
                        throw new IllegalStateException("Had two simultaneous puts for: ".concat(safeKey));
                    }

                    try {
                        File file = editor.getFile();
                        ServiceHandler engine = (ServiceHandler) tracker.target;
                        Object payload = tracker.handle;
                        com.bumptech.glide.load.Options options = (com.bumptech.glide.load.Options) tracker.delegate;
                        // Only a true result from encodeTo commits the edit; false leaves flag
                        // unset so the finally block aborts the edit.
                        boolean success = engine.encodeTo(payload, file, options);
                        if (success) {
                            LruDiskStore.completeEdit((LruDiskStore) editor.holder, editor, true);
                            editor.flag = true;
                        }
                    } finally {
                        // Runs when encoding returned false or threw. The edit is then aborted,
                        // and its IO errors are ignored.
                        if (!editor.flag) {
                            try {
                                LruDiskStore.completeEdit((LruDiskStore) editor.holder, editor, false);
                            } catch (IOException ignore) {
                            }
                        }
                    }
                }
            } catch (IOException ignore) {
            }
        } finally {
            ((StickerTemplate) this.locker).release(safeKey);
        }
    }

    /**
     * Reminder-role constructor. It fills the shared fields with unrelated objects and leaves the
     * cache machinery unset.
     */
    public DiskCacheWrapper(Context context, long maxSize, ReminderResultListener listener,
                            ApiError error, String text) {
        this.keyGenerator = context;
        this.maxSize = maxSize;
        this.directory = listener;
        this.locker = error;
        this.diskCache = text;
    }
}
