/*
 * Log record that stamps its creation time and compares by value. Level and message are checked
 * non-null on construction, while tag and throwable may be null.
 */
package unnamed;

public final class LogEntry {
    public final long timeMillis;

    public final LogLevel level;

    public final String tag;

    public final String message;

    public final Throwable throwable;

    public LogEntry(LogLevel level, String tag, String message, Throwable throwable) {
        Preconditions.checkNotNull(level, "level");
        Preconditions.checkNotNull(message, "message");
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
        // The time is read at construction, so two entries with the same content made in different
        // milliseconds are unequal.
        this.timeMillis = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LogEntry) {
                LogEntry other2 = (LogEntry)other;
                // Entries are equal only when the time, level, tag, message and throwable all
                // match.
                return this.timeMillis == other2.timeMillis && this.level == other2.level && Preconditions.areEqual(this.tag, other2.tag) && Preconditions.areEqual(this.message, other2.message) && Preconditions.areEqual(this.throwable, other2.throwable);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Level hash times 31 is folded with tag, then message, before the throwable and timestamp
        // are added.
        int result = HashUtils.combineHash(HashUtils.combineHash(this.level.hashCode() * 31, 31, this.tag), 31, this.message);
        Throwable thr = this.throwable;
        // A null throwable counts as 0, so entries without one still hash.
        result = (result + ((thr == null) ? 0 : thr.hashCode())) * 31;
        return Long.hashCode(this.timeMillis) + result;
    }

    @Override
    public String toString() {
        return "Log(level=" + level + ", tag=" + tag + ", message=" + message + ", throwable=" + throwable + ")";
    }
}
