package unnamed;

/**
 * Told how a multi-file download goes: updateProgress advances the bar after each finished file,
 * onProgressUpdate hides the loading view with the given flags.
 */
public interface ProgressCallback {
    void updateProgress();

    void onProgressUpdate(Flags flags);
}
