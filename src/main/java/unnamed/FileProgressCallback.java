package unnamed;

/**
 * Callback that receives a download's progress.
 */
public interface FileProgressCallback {
    void onResult6(ProgressEvent payload);
}
