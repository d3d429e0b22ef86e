package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * IndexedRunnable's kind 28, moved here unchanged: it puts the cursor in an onboarding answer's
 * text field and opens the keyboard for it. Only OnboardingOptionAdapter (which stays out) builds
 * it. Stays on left-out.txt.
 */
public final class IndexedRunnableOtherVersion implements Runnable {

    public final int kind;
    public final Object owner;

    public IndexedRunnableOtherVersion(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28: {
                View input = ((OnboardingOptionViewHolder) owner).suggestionInput;
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            default:
        }
    }
}
