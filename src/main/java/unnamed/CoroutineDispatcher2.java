package unnamed;

public interface CoroutineDispatcher2 {
    /**
     * Called with a start time in milliseconds and the continuation to resume.
     */
    void onEvent(long startTimeMs, Continuation5 continuation);
}
