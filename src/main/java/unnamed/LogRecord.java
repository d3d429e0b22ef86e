package unnamed;

/**
 * One logged message as Logger's in-memory history keeps it: its level, tag, text and the throwable
 * logged with it (may be null).
 */
public final class LogRecord {
    public final LogLevel level;
    public final String tag;
    public final String message;
    public final Throwable throwable;

    public LogRecord(LogLevel level, String tag, String message, Throwable throwable) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }
}
