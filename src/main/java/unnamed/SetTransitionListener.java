/*
 * One transition listener with three behaviours chosen by type. Type 0 stops tracking a cancelled
 * transition in a BaseSetup and finishes the setup when none are left. Type 1 starts the setup on
 * the first child start and ends it when its pending count reaches zero. Type 2 runs the target's
 * animators when a transition ends. The no-argument constructor uses type 1 and leaves target
 * null, so target must be set before any callback arrives.
 */
package unnamed;

public final class SetTransitionListener extends TransitionListenerBase {
    public final int type;
    public BaseTransition target;

    public SetTransitionListener(BaseTransition transition, int type) {
        this.type = type;
        this.target = transition;
    }

    public SetTransitionListener() {
        this.type = 1;
    }

    @Override
    public void onTransitionCancel(BaseTransition transition) {
        if (this.type == 0) {
            BaseSetup baseSetup = (BaseSetup) this.target;
            baseSetup.runningTransitions.remove(transition);
            // While other animators are still present the setup is not finished; otherwise
            // listeners get TERTIARY, the setup is marked ended, and then they get SECONDARY.
            if (baseSetup.hasAnimators()) {
                return;
            }
            baseSetup.notifyListeners(ConfigCallback.TERTIARY, false);
            baseSetup.mEnded = true;
            baseSetup.notifyListeners(ConfigCallback.SECONDARY, false);
        }
    }

    @Override
    public void onTransitionEnd(BaseTransition transition) {
        int i = this.type;
        if (i == 1) {
            BaseSetup baseSetup = (BaseSetup) this.target;
            // With pendingCount 3, only the third end brings the count to 0 and ends the setup.
            int remaining = baseSetup.pendingCount - 1;
            baseSetup.pendingCount = remaining;
            if (remaining == 0) {
                baseSetup.started = false;
                baseSetup.end();
            }
            // Removing this listener stops a second end event from the same transition from
            // lowering the count again.
            transition.removeListener(this);
        } else if (i != 2) {
        } else {
            this.target.runAnimators();
            transition.removeListener(this);
        }
    }

    @Override
    public void onTransitionStart(BaseTransition transition) {
        if (this.type == 1) {
            BaseSetup baseSetup = (BaseSetup) this.target;
            // The started flag makes start() run once, however many child transitions begin.
            if (baseSetup.started) {
                return;
            }
            baseSetup.start();
            baseSetup.started = true;
        }
    }
}
