/*
 * Holds the suffixes of a SQLite database's journal, shared-memory and write-ahead-log companion
 * files.
 */
package unnamed;

public abstract class DatabaseFileSuffixes {
    public static final String[] SUFFIXES;

    static {
        androidx.work.Logger.tagWithPrefix("WrkDbPathHelper");
        SUFFIXES = new String[]{"-journal", "-shm", "-wal"};
    }
}
