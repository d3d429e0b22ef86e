package unnamed;

/**
 * Runs one of the fragment's tasks chosen by an index, so a single Runnable type can post any of
 * them.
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
                OnboardingQuestionFragment.runFirstTask(this.target);
                return;
            case 1:
                OnboardingQuestionFragment.runSecondTask(this.target);
                return;
            // Any index other than 0 or 1 runs the fallback task.
            default:
                OnboardingQuestionFragment.runFallbackTask(this.target);
                return;
        }
    }
}
