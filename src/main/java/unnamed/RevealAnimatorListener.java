package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the editor's bottom-bar bounce-in reveal. The caller hands it no target, so the
 * reveal needs nothing done when it starts or ends; kind only records which reveal it serves.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;

    public RevealAnimatorListener(int kind) {
        this.kind = kind;
    }
}
