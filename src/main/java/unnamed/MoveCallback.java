package unnamed;

/**
 * Result of moving a design or page: success or failure.
 */
public interface MoveCallback {
    void onSuccess();

    void onFailure();
}
