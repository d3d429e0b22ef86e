package unnamed;

/**
 * Told when a marketplace sync request has been answered: onComplete gets the stored response,
 * or null when the server sent no data.
 */
public interface SyncCallback {
    void onComplete(Object response);
}
