/*
 * Callback receiving progress as an integer percentage through onProgress.
 */
package unnamed;

public interface StatusCallback {
    void onProgress(int percentage);
}
