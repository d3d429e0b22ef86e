package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Log facade that keeps recent entries in an in-memory buffer,
 * dropping the oldest entry when the buffer is full. All methods are static.
 */
public final class AppLog {

    /**
     * Shared buffer. Access to its entries is synchronized on the buffer itself.
     */
    public static final LogSink buffer = new LogSink();

    public static final HashSet<String> loggedOnce = new HashSet<>();

    public static final ArrayList listeners = new ArrayList();

    public static final boolean enabled = true;

    public static void info(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        log(LogLevel.INFO, tag, msg, (Throwable)null);
    }

    public static void debug(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        log(LogLevel.DEBUG, tag, msg, (Throwable)null);
    }

    public static void warn(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        log(LogLevel.WARN, tag, msg, (Throwable)null);
    }

    public static void verbose(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        log(LogLevel.VERBOSE, tag, msg, (Throwable)null);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Intrinsics.checkNotNullParameter(msg, "message");
        log(LogLevel.ERROR, tag, msg, throwable);
    }

    /**
     * Logs an error only once per call site.
     *
     * Looks at the stack frames from depth 2 up to depth 10 and takes the
     * first one whose class is not AppLog; its `toString()` text is the
     * deduplication key.
     */
    public static void errorOnce(String tag, String msg, Throwable throwable) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Scans at most the first 10 frames. If none qualifies, location stays null and nothing is
        // logged.
        int end = Math.min(stackTrace.length, 10);
         String location = null;

        // Starts at index 2 to skip getStackTrace itself; frames of this class are passed over.
        for(int i = 2; i < end; ++i) {
            StackTraceElement frame = stackTrace[i];
            if (!Intrinsics.areEqual(frame.getClassName(), AppLog.class.getName())) {
                location = frame.toString();
                break;
            }
        }

        if (location != null) {
            // Access to loggedOnce is synchronized on the set; it only grows, one key per distinct call site.
            HashSet key = loggedOnce;
            boolean first;
            synchronized(key) {
                first = key.add(location);
            }
            if (first) {
                error(tag, msg, throwable);
            }
        }

    }

    public static void log(LogLevel level, String tag, String msg, Throwable throwable) {
        if (enabled) {
            LogEntry entry = new LogEntry(level, tag, msg, throwable);
            synchronized(buffer) {
                LinkedList entries = buffer.records;
                entries.add(entry);
                // Keeps at most capacity entries by dropping the oldest.
                if (entries.size() > buffer.capacity) {
                    entries.removeFirst();
                }
            }
            // Any registered listener fails the cast to the listener type
            if (listeners.size() > 0) {
                listeners.get(0).getClass();
                throw new ClassCastException();
            }
        }
    }

    /**
     * Logs a message with no level of its own (FileStorage's reads and writes) at debug level.
     */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    /** Logs, as an error, that the named method of the tag's class failed with throwable. */
    public static void logError(String tag, String method, Throwable throwable) {
        error(tag, method + " failed", throwable);
    }
}
