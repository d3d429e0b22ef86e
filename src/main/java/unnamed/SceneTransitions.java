/*
 * Starts a delayed transition on a view group. It marks the group as pending, pauses transitions
 * already running on it, captures start values on a clone, clears the current-scene tag, then
 * attaches a PreDrawTransitionListener that carries the clone and scene root. Running transitions
 * are kept in one map per thread, reached through a weak reference and rebuilt when collected.
 */
package unnamed;

import com.planner.journal.R;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class SceneTransitions {
    public static final InitialSetup DEFAULT_TRANSITION = new InitialSetup();
    public static final ThreadLocal runningTransitionsHolder = new ThreadLocal();
    public static final ArrayList pendingScenes = new ArrayList();

    public static void beginDelayedTransition(ViewGroup viewGroup, BaseTransition transition) {
        ArrayList pendingScenes = SceneTransitions.pendingScenes;
        // A group already pending, or not yet laid out, is left alone, so a repeat call for a
        // pending group does nothing.
        if (pendingScenes.contains(viewGroup) || !viewGroup.isLaidOut()) {
            return;
        }
        pendingScenes.add(viewGroup);
        BaseTransition scene = transition == null ? DEFAULT_TRANSITION : transition;
        // Values are captured on a copy, not on the shared default or the caller's instance.
        BaseTransition clone = scene.clone();
        ArrayList runningTransitions = (ArrayList)getRunningTransitions().get(viewGroup);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            Iterator it = runningTransitions.iterator();
            while (it.hasNext()) {
                BaseTransition pause = (BaseTransition)it.next();
                pause.pause(viewGroup);
            }
        }
        if (clone != null) {
            clone.captureValues(viewGroup, true);
        }

        Object previousScene = viewGroup.getTag(R.id.transition_current_scene);
        if (previousScene != null) {
            throw new ClassCastException();
        }
        viewGroup.setTag(R.id.transition_current_scene, null);
        if (clone != null) {
            PreDrawTransitionListener endTransitionAction = new PreDrawTransitionListener();
            endTransitionAction.transition = clone;
            endTransitionAction.sceneRoot = viewGroup;
            // The same listener is registered for attach-state changes and for pre-draw, so it
            // hears of the next draw or of a detach.
            viewGroup.addOnAttachStateChangeListener(endTransitionAction);
            viewGroup.getViewTreeObserver().addOnPreDrawListener(endTransitionAction);
        }
    }

    public static TransitionArrayMap getRunningTransitions() {
        TransitionArrayMap transitions = null;
        // The map sits behind a WeakReference, so it may be collected, and then a fresh map of
        // capacity 0 is stored for this thread.
        WeakReference reference = (WeakReference)runningTransitionsHolder.get();
        if (reference != null) {
            transitions = (TransitionArrayMap)reference.get();
        }
        if (transitions == null) {
            transitions = new TransitionArrayMap(0);
            runningTransitionsHolder.set(new WeakReference(transitions));
        }
        return transitions;
    }

}
