package unnamed;

/**
 * Runs one of the onboarding question screen's posted tasks chosen by an index, so a single
 * Runnable type can post any of them: 0 the 4-second timer gate (markTimerElapsed), 1 the scroll
 * once the details input is laid out (scrollContentToTop), any other the personalizing gate
 * (markTimerElapsedFromDelay), in the order the screen posts them.
 */
public final class IndexedTaskRunnable implements Runnable {
    public final int taskIndex;
    public final OnboardingQuestionFragment target;

    public IndexedTaskRunnable(OnboardingQuestionFragment onboardingQuestionFragment, int taskIndex) {
        this.taskIndex = taskIndex;
        this.target = onboardingQuestionFragment;
    }

    @Override
    public final void run() {
        switch (this.taskIndex) {
            case 0:
                OnboardingQuestionFragment.markTimerElapsed(this.target);
                return;
            case 1:
                OnboardingQuestionFragment.scrollContentToTop(this.target);
                return;
            // Any index other than 0 or 1 runs the fallback task.
            default:
                OnboardingQuestionFragment.markTimerElapsedFromDelay(this.target);
                return;
        }
    }
}
