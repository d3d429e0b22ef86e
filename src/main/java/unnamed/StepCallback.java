/*
 * Receives a message by id and text, progress as a step index out of a total, and a final finish
 * call.
 */
package unnamed;

public interface StepCallback {
    void onMessage(int messageId, String content);
    void onProgress(int stepIndex, int totalSteps);
    void onFinish();
}
