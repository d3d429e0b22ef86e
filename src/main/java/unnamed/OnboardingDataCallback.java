package unnamed;

/**
 * The intro's receiver of the onboarding questions load (ResultListener2): Pdf417Writer's
 * onboarding-result role under the name PW_IntroActivity builds. The intro only warms the
 * OnboardingViewModel cache for the questions screen, so the result is not used further here.
 */
public class OnboardingDataCallback extends Pdf417Writer {
    public OnboardingDataCallback(int type) {
        super(type);
    }

    /** The cached model handed over at once when it was already loaded. */
    public final void onDataLoaded(OnboardingPhaseList model) {
        onResult(model);
    }
}
