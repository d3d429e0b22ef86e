/*
 * Adapts a Runnable into a transition listener: only onTransitionEnd runs it, and the other four
 * callbacks do nothing.
 */
package unnamed;

public final class TransitionEndAction implements TransitionListener {
    public final Runnable endAction;

    public TransitionEndAction(Runnable runnable) {
        this.endAction = runnable;
    }

    @Override
    public final void onTransitionCancel(Transition2 transition) {
    }

    @Override
    public final void onTransitionEnd(Transition2 transition) {
        this.endAction.run();
    }

    @Override
    public final void onTransitionPause(Transition2 transition) {
    }

    @Override
    public final void onTransitionResume(Transition2 transition) {
    }

    @Override
    public final void onTransitionStart(Transition2 transition) {
    }
}
