package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Work a screen posts to run once the current layout pass is done, told apart by its kind. Kind 28
 * (the cursor into an onboarding answer's text field, with the keyboard) stands in
 * IndexedRunnableOtherVersion, as only OnboardingOptionAdapter, which stays out, builds it.
 */
public final class IndexedRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public IndexedRunnable(Object owner, int kind) {
        this(kind, owner, null);
    }

    public IndexedRunnable(int kind, Object owner, Object first) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = null;
        this.third = null;
    }

    public IndexedRunnable(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 28 (an onboarding answer's text field) is built only by OnboardingOptionAdapter,
            // which stays out: it stands in IndexedRunnableOtherVersion.
            default:
        }
    }
}
