package unnamed;

/**
 * Callback handed one integer: a paged list's retry row (CloseClickListener kind 7) passes it the
 * page to load again.
 */
public interface IntegerCallback {

    void onResult(Integer value);

}
