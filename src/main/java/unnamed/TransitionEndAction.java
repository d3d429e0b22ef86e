package unnamed;

public final class TransitionEndAction implements TransitionListener {
    public final androidx.fragment.app.l endAction;

    public TransitionEndAction(androidx.fragment.app.l runnable) {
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
