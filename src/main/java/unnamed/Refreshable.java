package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A view transition: subclasses capture the values of the start and end scenes and build the
 * animator between them; listeners hear when it ends (refresh, run when its animator finishes).
 */
public abstract class Refreshable {
    private final ArrayList<PlaybackListener> listeners = new ArrayList<>();

    public abstract void captureStartValues(TransitionValuesHolder transitionValues);

    public abstract void captureEndValues(TransitionValuesHolder transitionValues);

    /** The animator between the two scenes, or null when there is nothing to animate. */
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValuesHolder startValues, TransitionValuesHolder endValues) {
        return null;
    }

    public Refreshable removeListener(PlaybackListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** Ends the transition and tells each listener (a listener may remove itself meanwhile). */
    public void refresh() {
        for (PlaybackListener listener : new ArrayList<>(listeners)) {
            listener.onTrackRemoved(this);
        }
    }

    /** Applies a value binding to this transition; subclasses may handle bindings their own way. */
    public void visitValueBinding(ValueBinding binding) {
        binding.apply(this);
    }
}
