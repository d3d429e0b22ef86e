package unnamed;

/**
 * A resource or subscription that can be let go of; dispose releases it.
 */
public interface Disposable2 {
    void dispose();

    /**
     * The request this one waits on failed (VolleyErrorListener2 tells its callback so); nothing
     * by default.
     */
    default void onFailure() {
    }
}
