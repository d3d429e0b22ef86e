/*
 * Static logging front end. Each level method checks that the message is non-null and sends it to
 * log, which keeps a bounded in-memory history of records in buffer. errorOnce logs an error at
 * most once per calling stack frame, keyed by that frame's text, and remembers the keys in
 * reportedOnce for the life of the process.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

public final class Logger {
    public static final boolean enabled = true;
    public static final LogSink buffer = new LogSink();
    public static final HashSet<String> reportedOnce = new HashSet<>();
    public static final ArrayList<Object> listeners = new ArrayList<>();

    public static void debug(String tag, String message) {
        // checkNotNullParameter rejects a null message before anything is recorded; tag and
        // throwable may be null.
        Preconditions2.checkNotNullParameter(message, "message");
        log(LogLevel.DEBUG, tag, message, (Throwable)null);
    }

    public static void info(String tag, String message) {
        Preconditions2.checkNotNullParameter(message, "message");
        log(LogLevel.INFO, tag, message, (Throwable)null);
    }

    public static void warn(String tag, String message) {
        Preconditions2.checkNotNullParameter(message, "message");
        log(LogLevel.WARN, tag, message, (Throwable)null);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Preconditions2.checkNotNullParameter(message, "message");
        log(LogLevel.ERROR, tag, message, throwable);
    }

    public static void verbose(String tag, String message) {
        Preconditions2.checkNotNullParameter(message, "message");
        log(LogLevel.VERBOSE, tag, message, (Throwable)null);
    }

    public static void errorOnce(String tag, String message, Throwable throwable) {
        String callerInfo = null;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Frames from index 2 up to index 9 are scanned, skipping the first two. A stack shorter
        // than 3 frames finds no caller, and then nothing is logged.
        int startIndex = 2;
        int endIndex = Math.min(stackTrace.length, 10);

        // Find the first caller outside this class
        for (int i = startIndex; i < endIndex; ++i) {
            StackTraceElement element = stackTrace[i];
            if (!Preconditions2.areEqual(element.getClassName(), Logger.class.getName())) {
                callerInfo = element.toString();
                break;
            }
        }

        // The key is the caller frame's text, including its line, so two calls from different
        // lines each log once.
        if (callerInfo != null) {
            boolean first;
            synchronized (reportedOnce) {
                first = reportedOnce.add(callerInfo);
            }
            if (first) {
                error(tag, message, throwable);
            }
        }
    }

    public static void log(LogLevel level, String tag, String message, Throwable throwable) {
        if (enabled) {
            LogRecord r = new LogRecord(level, tag, message, throwable);
            // Appending and trimming happen under one lock on buffer, so the list never stays
            // above capacity. Example: with capacity 3, adding a fourth record drops the oldest.
            synchronized(buffer) {
                LinkedList records = buffer.records;

                records.add(r);
                if (records.size() > buffer.capacity) {
                    records.removeFirst();
                }
            }

            if (listeners.size() > 0) {
                // Dispatching to registered listeners always fails
                throw new ClassCastException();
            }
        }
    }

}
