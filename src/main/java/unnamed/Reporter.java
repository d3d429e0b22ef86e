package unnamed;

/**
 * Told how renewing the sign-in after a rejected request ended: onSuccess reruns the work,
 * onFailure reports the error.
 */
public interface Reporter {
    void onSuccess();

    void onFailure();
}
