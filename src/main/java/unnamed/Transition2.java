package unnamed;

import java.util.ArrayList;

/**
 * A transition of the transition copies (TransitionStarter runs them per scene root); it keeps
 * the TransitionListeners told of its start, end, pause, resume and cancel. A listener that acts
 * once removes itself (ViewGroupVisibilityListener, TransitionEndRemover).
 */
public abstract class Transition2 {
    public final ArrayList<TransitionListener> listeners = new ArrayList<>();

    public Transition2 addListener(TransitionListener listener) {
        listeners.add(listener);
        return this;
    }

    public Transition2 removeListener(TransitionListener listener) {
        listeners.remove(listener);
        return this;
    }
}
