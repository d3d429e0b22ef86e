/*
 * Transition listener that, when a transition ends, removes it from the list kept for its holder's
 * scene root in the running-transitions map. It then unregisters itself from that transition.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TransitionEndRemover extends TransitionListenerBase {
    public final TransitionStarter holder;
    public final MultiMap runningTransitions;

    public TransitionEndRemover(TransitionStarter endedTransition,
                                MultiMap runningTransitions) {
        this.holder = endedTransition;
        this.runningTransitions = runningTransitions;
    }

    @Override
    public void onTransitionEnd(@NonNull Transition2 transition) {
        ViewGroup sceneRoot = holder.sceneRoot;
        // The list is looked up by the scene root of the holder passed at construction, not by
        // anything the transition itself carries.
        ArrayList<Transition2> currentTransitions = (ArrayList<Transition2>) runningTransitions.get(sceneRoot);
        currentTransitions.remove(transition);
        // Unregistering means this listener runs at most once for each transition.
        transition.removeListener(this);
    }
}
