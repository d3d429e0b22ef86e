package unnamed;

/**
 * A background task's end: finished or failed. ActionDispatcher implements it for the folder
 * delete request.
 */
public interface TaskResultListener {
    void onFinished();

    void onFailed();
}
