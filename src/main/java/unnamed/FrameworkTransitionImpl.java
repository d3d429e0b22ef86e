/*
 * Implements TransitionImpl's untyped operations on android.transition Transition objects, casting
 * each Object argument. Targets are pushed down through nested TransitionSets: addTargets fills
 * only leaf transitions that have no targets at all, and replaceTargetsRecursive swaps views only
 * in leaves whose view targets match the old list. The merge methods nest transitions into new
 * sets with sequential or together ordering. The listener and epicenter methods attach helper
 * objects to a transition.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class FrameworkTransitionImpl extends TransitionImpl {
    /**
     * Counts only id, name and type targets; plain view targets are checked separately by callers.
     */
    public static boolean hasTargets(Transition transition) {
        return (!TransitionImpl.isNullOrEmpty(transition.getTargetIds()) || !TransitionImpl.isNullOrEmpty(transition.getTargetNames())
                || !TransitionImpl.isNullOrEmpty(transition.getTargetTypes()));
    }

    @Override
    public final void addTarget2(View view, Object obj) {
        ((Transition) obj).addTarget(view);
    }

    @Override
    public final void addTargets(Object obj, ArrayList arrayList) {
        Transition transition = (Transition) obj;
        if (transition == null) {
            return;
        }
        int i = 0;
        // Sets are not targeted themselves; each child is visited, so the targets reach nested
        // leaves.
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            int transitionCount = transitionSet.getTransitionCount();
            while (i < transitionCount) {
                addTargets(transitionSet.getTransitionAt(i), arrayList);
                i++;
            }
        } else if (!hasTargets(transition) && TransitionImpl.isNullOrEmpty(transition.getTargets())) {
            int size = arrayList.size();
            while (i < size) {
                transition.addTarget((View) arrayList.get(i));
                i++;
            }
        }
    }

    @Override
    public final void beginDelayedTransition(ViewGroup sceneRoot, Object obj) {
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) obj);
    }

    @Override
    public final boolean isTransition(Object obj) {
        return obj instanceof Transition;
    }

    @Override
    public final Object cloneTransition(Object obj) {
        Transition transition = (Transition) obj;
        Transition clone = transition != null ? transition.clone() : null;
        return clone;
    }

    @Override
    public final Object mergeTransitions(Object obj, Object obj2, Object obj3) {
        Transition transition = (Transition) obj;
        Transition transition2 = (Transition) obj2;
        Transition transition3 = (Transition) obj3;
        // Example: with a, b and c all non-null, the result is a set holding a sequential set of a
        // then b, plus c. With only c, it is a set holding c alone. With none, it is null.
        if (transition != null && transition2 != null) {
            transition = new TransitionSet().addTransition(transition).addTransition(transition2).setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        } else if (transition == null) {
            transition = transition2 != null ? transition2 : null;
        }
        // This outer set keeps TransitionSet's default together ordering, so the third transition
        // runs alongside the first two.
        if (transition3 != null) {
            TransitionSet transitionSet = new TransitionSet();
            if (transition != null) {
                transitionSet.addTransition(transition);
            }
            transitionSet.addTransition(transition3);
            return transitionSet;
        }
        return transition;
    }

    @Override
    public final Object mergeTransitionsTogether(Object obj, Object obj2) {
        TransitionSet transitionSet = new TransitionSet();
        if (obj != null) {
            transitionSet.addTransition((Transition) obj);
        }
        // The second argument is added whether or not the first is null.
        transitionSet.addTransition((Transition) obj2);
        return transitionSet;
    }

    @Override
    public final void addTargetListener(Object obj, View view, ArrayList arrayList) {
        ((Transition) obj).addListener(new TargetListener(view, arrayList));
    }

    @Override
    public final void addSwapListener(Object transitionObj, Object enterViewsTransitionObj, ArrayList arrayList, Object exitViewsTransitionObj, ArrayList arrayList2) {
        ((Transition) transitionObj).addListener(new OverlapListener(this, enterViewsTransitionObj, arrayList, exitViewsTransitionObj, arrayList2));
    }

    @Override
    public final void setEpicenterFromView(View view, final Object obj) {
        // A null view leaves the epicenter unchanged; the rect holds the view's screen bounds
        // taken now, not when the transition runs.
        if (view != null) {
            final Rect rect = new Rect();
            TransitionImpl.getBoundsOnScreen(rect, view);
            ((Transition) obj).setEpicenterCallback(new EpicenterCallback(0, rect));
        }
    }

    @Override
    public final void setEpicenterRect(Object obj, final Rect rect) {
        ((Transition) obj).setEpicenterCallback(new EpicenterCallback(1, rect));
    }

    @Override
    public final void addCompletionListener(Object obj, CancellationHandle cancellationHandle, Runnable lVar) {
        ((Transition) obj).addListener(new CompletionListener2(lVar));
    }

    @Override
    public final void setEnterTargets(Object obj, View view, ArrayList arrayList) {
        // Replaces the set's own targets with the listed views, without duplicates, then the given
        // view. The view is also appended to the caller's list before that list is pushed to the
        // child transitions.
        List<View> targets = ((TransitionSet) obj).getTargets();
        targets.clear();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TransitionImpl.addTargetIfAbsent(targets, (View) arrayList.get(i));
        }
        targets.add(view);
        arrayList.add(view);
        addTargets(obj, arrayList);
    }

    @Override
    public final void replaceTargets(Object obj, ArrayList arrayList, final ArrayList arrayList2) {
        // The cast requires a TransitionSet. The set's own targets are replaced with the new list
        // wholesale, without the match check that is applied to children.
        Transition transition = (TransitionSet) obj;
        if (transition != null) {
            transition.getTargets().clear();
            transition.getTargets().addAll(arrayList2);
            replaceTargetsRecursive(transition, arrayList, arrayList2);
        }
    }

    @Override
    public final Object wrapInTransitionSet(Object obj) {
        Transition transition = (Transition) obj;
        if (transition == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(transition);
        return transitionSet;
    }

    /**
     * For a leaf with no id, name or type targets, the swap happens only when its view targets
     * equal the old list as a set of the same size, with order ignored. Example: targets A, B with
     * old list B, A and new list C end as targets C. New views are added before the old ones are
     * removed, and a null new list adds nothing.
     */
    public final void replaceTargetsRecursive(Object obj, ArrayList arrayList, final ArrayList arrayList2) {
        int i = 0;
        Transition transition = (Transition) obj;
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            int transitionCount = transitionSet.getTransitionCount();
            while (i < transitionCount) {
                replaceTargetsRecursive(transitionSet.getTransitionAt(i), arrayList, arrayList2);
                i++;
            }
        } else if (!hasTargets(transition)) {
            List<View> targets = transition.getTargets();
            if (targets != null && targets.size() == arrayList.size() && targets.containsAll(arrayList)) {
                int size = arrayList2 == null ? 0 : arrayList2.size();
                while (i < size) {
                    transition.addTarget((View) arrayList2.get(i));
                    i++;
                }
                for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                    transition.removeTarget((View) arrayList.get(size2));
                }
            }
        }
    }
}
