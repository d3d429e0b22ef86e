package unnamed;

/**
 * A TransitionListener whose callbacks all do nothing, so a subclass overrides only the ones it
 * needs (ViewGroupVisibilityListener, TransitionEndRemover).
 */
public abstract class TransitionListenerBase implements TransitionListener {
    @Override
    public void onTransitionCancel(Transition2 transition) {
    }

    @Override
    public void onTransitionEnd(Transition2 transition) {
    }

    @Override
    public void onTransitionPause(Transition2 transition) {
    }

    @Override
    public void onTransitionResume(Transition2 transition) {
    }

    @Override
    public void onTransitionStart(Transition2 transition) {
    }
}
