package unnamed;

/**
 * Receives a result whose type depends on the caller (an androidx activity-result callback).
 */
public interface ActivityResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
    void onActivityResult(Object result);

    /** The same result under the name PlannerHost answers it by. */
    default void handleActivityResult(Object result) {
        onActivityResult(result);
    }
}
