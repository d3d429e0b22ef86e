package unnamed;

/**
 * Told about a holder's snapshots (BitmapHolder keeps one in bitmapListener). Its implementors
 * add no member to it.
 */
public interface SnapshotListener {
}
