/*
 * In-memory key-to-PreferenceValue store persisted to a file as JSON. A single-thread scheduler
 * runs the initial loader and any delayed task scheduled 500 ms after a change. A change made
 * while a task is pending does not schedule another, so changes in that window share one task.
 * Every read and write first waits on batchLock, while scheduling and writing a commit wait on
 * commitLock. The map is guarded by its own monitor, and the pending task by the scheduler's.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PreferencesStore {

    /**
     * Read and written from callers' threads and snapshotted for JSON, so every access holds this
     * map's monitor.
     */
    public final HashMap values;
    /**
     * Gate waited on before a commit is scheduled or written.
     */
    public final ActionCallback2 commitLock;
    public final FileItem storage;
    /**
     * Pending delayed task, replaced only under the scheduler's monitor so that at most one
     * unfinished task is held.
     */
    public volatile ScheduledFuture refreshTask;
    public final ScheduledThreadPoolExecutor scheduler;
    /**
     * Gate waited on by every getter, put, remove and commit.
     */
    public final ActionCallback2 batchLock;

    public PreferencesStore(FileItem file) {
        this.storage = file;
        this.values = new HashMap();
        this.batchLock = new ActionCallback2(false);
        this.commitLock = new ActionCallback2(false);
        // One worker thread, so the loader and each scheduled task run one after another.
        this.scheduler = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory4("Preferences"));
        ((StateCounter) this.batchLock.state).setValue(1);
        // The batch gate's counter is set before the loader is handed to the scheduler, so it is
        // already in place when loading starts.
        Preconditions.execute(this.scheduler, new PreferencesLoader(this));
    }

    public final void scheduleCommit() {
        this.commitLock.await();
        synchronized (this.scheduler) {
            Future<?> future = this.refreshTask;
            // Only a missing or finished task causes a new schedule; for example, puts at 0 ms and
            // 300 ms share the task due at 500 ms.
            if (future == null || future.isDone()) {
                this.refreshTask = this.scheduler.schedule(new DispatchRunnable2(this, 25), 500L, TimeUnit.MILLISECONDS);
            }
        }
    }

    public final void putValue(String key, PreferenceValue value) {
        this.batchLock.await();
        synchronized (this.values) {
            // A duplicate key replaces the earlier value.
            this.values.put(key, value);
        }
        // The change is visible to getters at once but reaches the file only when a commit runs.
        scheduleCommit();
    }

    /**
     * Writes the whole map now and drops any pending delayed task, whose changes this write
     * already contains.
     */
    public final void commit() {
        this.batchLock.await();
        synchronized (this.scheduler) {
            Future<?> future = this.refreshTask;
            if (future != null) {
                // cancel(true) also interrupts the task if it has already started.
                future.cancel(true);
            }
            this.refreshTask = null;
        }
        String json;
        synchronized (this.values) {
            // The snapshot is taken under the map's monitor so a concurrent put cannot alter it
            // mid-serialisation; the file write happens after the lock is released.
            json = GsonProvider.toJson(this.values);
        }
        this.commitLock.await();
        FileItem file = this.storage;
        // The file receives the entire map as UTF-8 JSON, never a partial update.
        byte[] bytes = json.getBytes(Charsets2.UTF_8);
        Preconditions.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        file.writeBytes(file.path, bytes);
    }

    /**
     * Returns null for an absent key; otherwise it unwraps the stored PreferenceValue and throws
     * IllegalArgumentException unless the result is a Boolean, so a StringValue holding "true"
     * fails rather than being converted.
     */
    public final Boolean getBoolean(String key) {
        Object value;
        this.batchLock.await();
        Boolean result = null;
        synchronized (this.values) {
            value = (PreferenceValue) this.values.get(key);
        }
        if (value == null) {
            return null;
        }
        if (value instanceof StringValue) {
            value = ((StringValue) value).value;
        } else if (value instanceof IntValue) {
            value = ((IntValue) value).value;
        } else if (value instanceof LongValue) {
            value = ((LongValue) value).value;
        } else if (value instanceof DoubleValue) {
            value = ((DoubleValue) value).value;
        } else if (value instanceof BooleanValue2) {
            value = ((BooleanValue2) value).value;
        } else if (value instanceof MapValue) {
            value = ((MapValue) value).values;
        } else {
            // Reached by any PreferenceValue subtype not listed above.
            throw new UnreachableException();
        }
        if (value instanceof Boolean) {
            result = (Boolean) value;
        }
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("Expected a value of type " + ReflectionHolder.getKotlinClass(Boolean.class) + ", but got " + ReflectionHolder.getKotlinClass(value.getClass()) + "!");
    }

    /**
     * Same lookup as getBoolean, but only an unwrapped Integer is returned; there is no conversion
     * between numeric types.
     */
    public final Integer getInteger(String key) {
        Object value;
        this.batchLock.await();
        Integer result = null;
        synchronized (this.values) {
            value = (PreferenceValue) this.values.get(key);
        }
        if (value == null) {
            return null;
        }
        if (value instanceof StringValue) {
            value = ((StringValue) value).value;
        } else if (value instanceof IntValue) {
            value = ((IntValue) value).value;
        } else if (value instanceof LongValue) {
            value = ((LongValue) value).value;
        } else if (value instanceof DoubleValue) {
            value = ((DoubleValue) value).value;
        } else if (value instanceof BooleanValue2) {
            value = ((BooleanValue2) value).value;
        } else if (value instanceof MapValue) {
            value = ((MapValue) value).values;
        } else {
            throw new UnreachableException();
        }
        if (value instanceof Integer) {
            result = (Integer) value;
        }
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("Expected a value of type " + ReflectionHolder.getKotlinClass(Integer.class) + ", but got " + ReflectionHolder.getKotlinClass(value.getClass()) + "!");
    }

    /**
     * Same lookup, but only an unwrapped Long is returned, so an Integer value throws rather than
     * being widened.
     */
    public final Long getLong(String key) {
        Object value;
        this.batchLock.await();
        Long result = null;
        synchronized (this.values) {
            value = (PreferenceValue) this.values.get(key);
        }
        if (value == null) {
            return null;
        }
        if (value instanceof StringValue) {
            value = ((StringValue) value).value;
        } else if (value instanceof IntValue) {
            value = ((IntValue) value).value;
        } else if (value instanceof LongValue) {
            value = ((LongValue) value).value;
        } else if (value instanceof DoubleValue) {
            value = ((DoubleValue) value).value;
        } else if (value instanceof BooleanValue2) {
            value = ((BooleanValue2) value).value;
        } else if (value instanceof MapValue) {
            value = ((MapValue) value).values;
        } else {
            throw new UnreachableException();
        }
        if (value instanceof Long) {
            result = (Long) value;
        }
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("Expected a value of type " + ReflectionHolder.getKotlinClass(Long.class) + ", but got " + ReflectionHolder.getKotlinClass(value.getClass()) + "!");
    }

    /**
     * Same lookup, but only an unwrapped String is returned; numbers and Booleans are not turned
     * into text.
     */
    public final String getString(String key) {
        Object value;
        this.batchLock.await();
        String result = null;
        synchronized (this.values) {
            value = (PreferenceValue) this.values.get(key);
        }
        if (value == null) {
            return null;
        }
        if (value instanceof StringValue) {
            value = ((StringValue) value).value;
        } else if (value instanceof IntValue) {
            value = ((IntValue) value).value;
        } else if (value instanceof LongValue) {
            value = ((LongValue) value).value;
        } else if (value instanceof DoubleValue) {
            value = ((DoubleValue) value).value;
        } else if (value instanceof BooleanValue2) {
            value = ((BooleanValue2) value).value;
        } else if (value instanceof MapValue) {
            value = ((MapValue) value).values;
        } else {
            throw new UnreachableException();
        }
        if (value instanceof String) {
            result = (String) value;
        }
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("Expected a value of type " + ReflectionHolder.getKotlinClass(String.class) + ", but got " + ReflectionHolder.getKotlinClass(value.getClass()) + "!");
    }

    public final void remove(String key) {
        this.batchLock.await();
        synchronized (this.values) {
            this.values.remove(key);
        }
        // Removing an absent key still schedules a commit.
        scheduleCommit();
    }
}
