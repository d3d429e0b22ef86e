package unnamed;

/**
 * Told each queued design's new upload state while DesignRequests.enqueueUploads' work runs: the
 * design with its status, as a ResultListener is told a finished design (onResult), so the screen
 * can redraw that row.
 */
public interface EnqueueCallback extends ResultListener {
}
