package unnamed;

/**
 * Progress of copying a design: started, done, failed.
 */
public interface DesignCopyCallback {
    void onLoadStart();

    void onSuccess();

    void onFailure();
}
