package unnamed;

/**
 * Receives a result whose type depends on the caller.
 */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
