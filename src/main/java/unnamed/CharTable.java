package unnamed;

/**
 * The lower-case hex digit table of Glide's Util (its sha256 hex strings). ObjectPool and
 * ErrorTrackingInputStream read it only so that the table's class is initialised before they
 * build their queues, as the Glide code they copy does.
 */
public final class CharTable {

    /** The hex digits 0-9 and a-f, in order. */
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}
