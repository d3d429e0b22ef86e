/*
 * Applies target lists to a transition manager when a transition starts, and unregisters itself
 * when the transition ends, so it acts for a single run.
 */
package unnamed;

import java.util.ArrayList;

public final class TransitionEndListener extends TransitionListenerBase {
    public final TransitionManagerImpl transitionManager;
    public final Object startTarget;
    public final ArrayList startTargets;
    public final Object endTarget;
    public final ArrayList endTargets;

    public TransitionEndListener(TransitionManagerImpl transitionManager, Object startTarget, ArrayList startTargets, Object endTarget, ArrayList endTargets) {
        super();
        this.transitionManager = transitionManager;
        this.startTarget = startTarget;
        this.startTargets = startTargets;
        this.endTarget = endTarget;
        this.endTargets = endTargets;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // After removing itself here, later runs of the same transition no longer call
        // onTransitionStart.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        // Each target is handled only if it is non-null, with its list and null as the third
        // argument. The start pair is applied before the end pair.
        TransitionManagerImpl transitionManager = this.transitionManager;
        Object startTarget = this.startTarget;
        if (startTarget != null) {
            transitionManager.setTargets(startTarget, this.startTargets, null);
        }

        Object endTarget = this.endTarget;
        if (endTarget != null) {
            transitionManager.setTargets(endTarget, this.endTargets, null);
        }
    }
}
