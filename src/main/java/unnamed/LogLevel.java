package unnamed;

/**
 * The level of a LogEntry in the app's in-memory log (AppLog), from the most to the least severe.
 */
public enum LogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE
}
