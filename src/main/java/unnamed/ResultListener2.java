package unnamed;

/**
 * Callback for an OnboardingModel load. onError carries no details about the failure.
 */
public interface ResultListener2 {

    void onResult(OnboardingModel model);

    void onError();
}
