package unnamed;

import androidx.datastore.core.NativeSharedCounter;

/**
 * A counter shared between processes: an int in a memory-mapped file, read and incremented
 * atomically by the data store's native library. nativeHandle is the mapped address.
 */
public final class NativeCounter {
    public static final NativeSharedCounter nativeSharedCounter = new NativeSharedCounter();

    public final long nativeHandle;

    public NativeCounter(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /** Adds one to the counter at handle and returns the new value. */
    public static int nativeIncrementAndGetCounterValue(long handle) {
        return nativeSharedCounter.nativeIncrementAndGetCounterValue(handle);
    }

    /** Reads the counter at handle. */
    public static int nativeGetCounterValue(long handle) {
        return nativeSharedCounter.nativeGetCounterValue(handle);
    }
}
