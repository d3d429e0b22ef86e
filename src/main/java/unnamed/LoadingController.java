package unnamed;

/**
 * A screen part that shows or hides its loading state; DispatchRunnable3's task 27 hides it.
 */
public interface LoadingController {
    /** Shows (true) or hides (false) the loading state. */
    void setLoading(boolean loading);
}
