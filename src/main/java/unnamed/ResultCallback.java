package unnamed;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface ResultCallback {
    public void accept(Result2 result);

    /** Hands the result on to accept; the name DispatchRunnable3's task 24 calls. */
    default void onResult(Result2 result) {
        accept(result);
    }
}
