package unnamed;

/**
 * Result of moving a design or page: success or failure. The planner edit screen's holder answers
 * under finishWithPageMoved / showInventoryError and the folder screen's under onFolderRefresh /
 * onFolderReload; each pair reaches onSuccess / onFailure.
 */
public interface MoveCallback {
    void onSuccess();

    void onFailure();

    default void finishWithPageMoved() {
        onSuccess();
    }

    default void showInventoryError() {
        onFailure();
    }

    default void onFolderRefresh() {
        onSuccess();
    }

    default void onFolderReload() {
        onFailure();
    }
}
