package unnamed;

/**
 * Told when saving failed.
 */
public interface SaveCallback2 {
    void onFailure();
}
