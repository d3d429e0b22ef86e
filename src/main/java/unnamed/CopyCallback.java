package unnamed;

/**
 * Load lifecycle hooks. onLoadError receives the design that failed.
 */
public interface CopyCallback {
    void onLoadError(JournalDesign design);
    void onLoadStart();
    void onLoadFinish();
}
