/*
 * Contract to report a float progress, read it back and cancel the work.
 */
package unnamed;

public interface ProgressController {

    boolean onProgress(float progress);

    float getProgress();

    void cancel();
}
