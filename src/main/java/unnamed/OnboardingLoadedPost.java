package unnamed;

/**
 * Posted to the main thread by BackgroundTask kind 11 once the onboarding questions asset was
 * read: it hands the model stored on the OnboardingViewModel (thirdArg) to the ResultListener2
 * in secondArg, or reports the failure when it was built with the exception.
 */
public final class OnboardingLoadedPost implements Runnable {
    public final BackgroundTask task;
    public final Exception error;

    public OnboardingLoadedPost(BackgroundTask task) {
        this.task = task;
        this.error = null;
    }

    public OnboardingLoadedPost(BackgroundTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        ResultListener2 listener = (ResultListener2) task.secondArg;
        if (error != null) {
            listener.onError();
            return;
        }
        listener.onResult(((OnboardingViewModel) task.thirdArg).onboardingData);
    }
}
