/*
 * Does one of two jobs, depending on the constructor used. Built from a File, it is a file cache:
 * getFile returns the first file of an entry, and storeFile takes a per-key lock from a pooled
 * lock table, writes through an editor only when no entry exists, then releases the key. Built
 * from a context and related values, it is a confirm/cancel callback: onConfirm syncs reminders
 * and onCancel reports a sign-in error. The underlying LruDiskCache is opened on first use and
 * shared by both cache methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.constraintlayout.core.state.ConstraintSetParser.DesignElement;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

public final class DiskLruCacheWrapper implements ImageFileStore, ActionCallbacks2 {

    // When built for a reminder these fields hold the context, the element, the error and the message instead.
    public final Object keyFactory;
    public final long maxSize;
    public final Object directory;
    public final Object lockPool;
    public Object diskCache;

    public DiskLruCacheWrapper(File file) {
        // Lock table. storeFile finds or registers a key's LockState here and counts holders, and
        // the finally block in storeFile calls releaseLock for the same key.
        lockPool = new ConsumeCallback(4);
        directory = file;
        // 262144000 equals 250 × 1024 × 1024. It is the maxSize handed to LruDiskCache.open.
        maxSize = 262144000L;
        // computeHashKey on this helper turns a Key2 into the string used both as the cache key
        // and as the lock-table key.
        PlannerActionHandler keyFactory = new PlannerActionHandler();
        keyFactory.primary = new BoundedCache(1000L);
        keyFactory.secondary = ErrorReporter.createPool(10, new ValidationSuccess(2));
        this.keyFactory = keyFactory;
    }

    /**
     * Only onConfirm and onCancel apply to an instance built here, since the cache methods cast
     * these same fields to cache types.
     */
    public DiskLruCacheWrapper(Context context, long l, DesignElement lockDirectoryProvider, ApiError requestId, String model) {
        keyFactory = context;
        maxSize = l;
        directory = lockDirectoryProvider;
        lockPool = requestId;
        diskCache = model;
    }

    /**
     * Reports only when the app's current activity is a PW_BusinessCardMainActivity that is still
     * alive. Otherwise the cancel does nothing.
     */
    @Override 
    public final void onCancel() {
        Activity currentActivity = PlanWizApplication.currentActivity;
        if (currentActivity instanceof PW_BusinessCardMainActivity && AppUtils2.isActivityAlive(currentActivity)) {
            DesignRequests.reportSignInError(PlanWizApplication.currentActivity, "syncReminder", (ApiError) lockPool, (String) diskCache, "");
        }
    }

    /**
     * Synchronized, so concurrent first calls open the cache once and later calls get the same
     * instance. If open throws, the field stays null and the next call tries again.
     */
    public synchronized LruDiskCache getDiskCache() throws IOException {
        if ((LruDiskCache) diskCache == null) {
            diskCache = LruDiskCache.open((File) directory, maxSize);
        }
        return (LruDiskCache) diskCache;
    }

    /**
     * Passes the stored context, the long and the design element to ReminderApi.syncReminders.
     */
    @Override 
    public final void onConfirm() {
        String tag = ReminderApi.TAG;
        Context context = (Context) keyFactory;
        DesignElement element = (DesignElement) directory;
        ReminderApi.syncReminders(context, maxSize, element);
    }

    /**
     * Reads without taking the per-key lock. A missing entry or an IOException while opening or
     * reading gives null.
     */
    @Override 
    public final File getFile(Key2 key) {
        PlannerActionHandler cacheKeyGenerator = (PlannerActionHandler) keyFactory;
        String key2 = cacheKeyGenerator.computeHashKey(key);
        if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
            Objects.toString(key);
        }
        try {
            ActionCallback2 value = getDiskCache().get(key2);
            if (value != null) {
                File[] files = ((File[]) value.files);
                File file = files[0];
                return file;
            }
            return null;
        }
        catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Stores one entry under a per-key lock, so two stores of the same key run one after the
     * other. If the entry already exists, it returns without encoding.
     */
    @Override 
    public final void storeFile(Key2 key, Analytics request) {
        LockState lock;
        PlannerActionHandler cacheKeyGenerator = (PlannerActionHandler) keyFactory;
        String key2 = cacheKeyGenerator.computeHashKey(key);
        ConsumeCallback manager = (ConsumeCallback) lockPool;
        // Under the table monitor, it finds the key's lock, or takes one from the pool and creates
        // one if the pool is empty. It registers that lock and bumps holdCount before any thread
        // blocks on it.
        synchronized (manager) {
            lock = (LockState) ((HashMap) manager.primary).get(key2);
            if (lock == null) {
                ObjectPool pool = (ObjectPool) manager.secondary;
                synchronized (pool.pool) {
                    lock = (LockState) pool.pool.poll();
                }
                if (lock == null) {
                    lock = new LockState();
                }
                ((HashMap) manager.primary).put(key2, lock);
            }
            ++lock.holdCount;
        }
        // Taken outside the table monitor, so waiting on one key does not stall lookups for other
        // keys.
        lock.lock.lock();
        // The finally block releases the key on every exit, including the early return for an
        // existing entry and rethrown errors.
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
                Objects.toString(key);
            }
            try {
                LruDiskCache diskCache = getDiskCache();
                ActionCallback2 value = diskCache.get(key2);
                if (value != null) {
                    return;
                }
                // A null editor is treated as a second concurrent write of the same key and raises
                // IllegalStateException.
                DiskCacheEditor editor = diskCache.edit(key2);
                if (editor != null) {
                    try {
                        File file = editor.getCleanFile();
                        // request.extra encodes request.payload into the clean file with
                        // request.context as options. A false result leaves the edit to be aborted
                        // below.
                        if (((ImageEncoder) request.extra).encode(request.payload, file, (DecodeOptions) request.context)) {
                            // The edit is completed only when encoding succeeds. The written flag
                            // then skips the abort calls below.
                            LruDiskCache.completeEdit((LruDiskCache) editor.cache, editor, true);
                            editor.written = true;
                        }
                    }
                    catch (Throwable e) {
                        // Abort failures are swallowed here so the original error is the one
                        // rethrown.
                        if (!editor.written) {
                            try {
                                LruDiskCache.completeEdit((LruDiskCache) editor.cache, editor, false);
                            }
                            catch (IOException ignored) {
                            }
                        }
                        throw e;
                    }
                    // Discards the edit when encoding returned false. IOExceptions from the abort
                    // are ignored.
                    if (!editor.written) {
                        try {
                            LruDiskCache.completeEdit((LruDiskCache) editor.cache, editor, false);
                        }
                        catch (IOException ignored) {
                        }
                    }
                }
                else {
                    throw new IllegalStateException("Had two simultaneous puts for: ".concat(key2));
                }
            }
            catch (IOException e) {
            }
            return;
        }
        finally {
            ((ConsumeCallback) lockPool).releaseLock(key2);
        }
    }
}
