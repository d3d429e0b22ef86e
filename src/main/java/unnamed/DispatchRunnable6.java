/*
 * Runs one of three actions on a biometric fragment's view model, chosen by an action code fixed
 * at construction: 0 prepares the view model's cache, 1 clears its active flag, and any other
 * value resets the cache. When the cache is still null, the prepare and reset actions first create
 * it as an empty plan list.
 */
package unnamed;

public final class DispatchRunnable6 implements Runnable {
    public final int action;
    public final BiometricFragment fragment;

    public DispatchRunnable6(BiometricFragment biometricFragment, int i) {
        this.action = i;
        this.fragment = biometricFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                BiometricViewModel biometricViewModel = this.fragment.viewModel;
                if (biometricViewModel.cache == null) {
                    biometricViewModel.cache = new EmptyPlanList();
                }
                biometricViewModel.cache.prepare();
                return;
            case 1:
                this.fragment.viewModel.active = false;
                return;
            default:
                BiometricViewModel biometricViewModel2 = this.fragment.viewModel;
                if (biometricViewModel2.cache == null) {
                    biometricViewModel2.cache = new EmptyPlanList();
                }
                biometricViewModel2.cache.reset();
                return;
        }
    }

    /**
     * The authentication result is not kept; this constructor always sets action 2, so run takes
     * the reset branch.
     */
    public DispatchRunnable6(BiometricFragment biometricFragment, AuthenticationResult authenticationResult) {
        this.action = 2;
        this.fragment = biometricFragment;
    }
}
