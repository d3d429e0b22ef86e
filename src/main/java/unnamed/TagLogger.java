package unnamed;

/**
 * A logger for one tag and minimum log level ({@link android.util.Log} priorities); holds both.
 */
public final class TagLogger {
    public final String tag;
    public final int level;

    public TagLogger(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }
}
