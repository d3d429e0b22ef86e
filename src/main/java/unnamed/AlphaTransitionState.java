/*
 * Computes an alpha value over time for a fade-in and an optional later fade-out, using the start
 * and end times and the durations stored in public fields.
 */
package unnamed;

/**
 * Timing state of a fade-in / fade-out transition.
 */
public final class AlphaTransitionState {
    public float startAlpha;
    public float endAlpha;
    public int fadeInDuration;
    public int fadeOutDuration;
    public int loopCount;
    public long startTime;
    public long endTime;             // negative while no end time is set
    public float targetAlpha;
    public long lastFrameTime;

    /**
     * Before startTime the result is 0. During fade-in the result is half the clamped progress, so
     * it tops out at 0.5. For example, with startTime 1000, fadeInDuration 400 and time 1200,
     * progress is 0.5 and the result is 0.25.
     */
    public final float getAlphaAt(long currentTime) {
        if (currentTime < startTime) {
            return 0f;
        }

        // Once an end time is set and reached, fade-out progress runs from 0 to 1 over
        // fadeOutDuration. With targetAlpha 0.6, the result moves from 0.4 at endTime up to 1.0.
        if (endTime >= 0 && currentTime >= endTime) {
            long durationAfterExit = currentTime - endTime;
            float fadeProgress = MathUtils.clamp((float) durationAfterExit / fadeOutDuration, 0f, 1f);
            // Interpolate from (1 - targetAlpha) towards 1.0
            return (1f - targetAlpha) + fadeProgress * targetAlpha;
        }

        long durationAfterEntry = currentTime - startTime;
        float fadeProgress = MathUtils.clamp((float) durationAfterEntry / fadeInDuration, 0f, 1f);
        return 0.5f * fadeProgress;
    }
}
