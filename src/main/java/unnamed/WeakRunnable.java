/*
 * Runs a delayed prompt action without keeping its fragment or view model alive. It holds only a
 * weak reference, and if that target has been collected, run does nothing. Kind 0 shows the
 * fragment's prompt. Kind 1 clears the view model's delayed-prompt flag, and any other kind clears
 * its cancel-ignored flag.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRunnable implements Runnable {
    public final int kind;
    public final WeakReference reference;

    public WeakRunnable(PromptFragment promptFragment) {
        this.kind = 0;
        this.reference = new WeakReference(promptFragment);
    }

    /**
     * Both branches store the view model, so the kind only affects what run does.
     */
    public WeakRunnable(PromptViewModel promptViewModel, int i) {
        this.kind = i;
        switch (i) {
            case 2:
                this.reference = new WeakReference(promptViewModel);
                return;
            default:
                this.reference = new WeakReference(promptViewModel);
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WeakReference weakReference = this.reference;
                if (weakReference.get() != null) {
                    ((PromptFragment) weakReference.get()).showPrompt();
                    return;
                }
                return;
            case 1:
                WeakReference weakReference2 = this.reference;
                if (weakReference2.get() != null) {
                    ((PromptViewModel) weakReference2.get()).promptDelayed = false;
                    return;
                }
                return;
            // This branch covers kind 2 and every other kind above 1.
            default:
                WeakReference weakReference3 = this.reference;
                if (weakReference3.get() != null) {
                    ((PromptViewModel) weakReference3.get()).cancelIgnored = false;
                    return;
                }
                return;
        }
    }
}
