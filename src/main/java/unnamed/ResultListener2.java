package unnamed;

/**
 * Callback for an OnboardingPhaseList load. onError carries no details about the failure.
 */
public interface ResultListener2 {

    void onResult(OnboardingPhaseList model);

    void onError();
}
