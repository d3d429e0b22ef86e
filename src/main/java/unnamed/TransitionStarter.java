/*
 * Starts a pending scene transition on the next pre-draw of its scene root, or drops it if the
 * root leaves the window first. Both callbacks unregister this object from the root, so it acts at
 * most once, and both use the shared SceneTransitions state: pendingScenes and each root's list of
 * running transitions. transition and sceneRoot must be set before this object is registered.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener
{
	public Transition2 transition;
	public ViewGroup sceneRoot;

	public TransitionStarter()
	{
	}

	public final boolean onPreDraw()
	{
		final Transition2 transition = this.transition;
		final ViewGroup sceneRoot = this.sceneRoot;
		sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
		sceneRoot.removeOnAttachStateChangeListener(this);
		// A root that is no longer pending has already been handled, so the frame simply draws.
		if(!SceneTransitions.pendingScenes.remove(sceneRoot))
		{
			return true;
		}
		final MultiMap runningTransitions = SceneTransitions.getRunningTransitions();
		ArrayList previousRunningTransitions = (ArrayList) runningTransitions.get(sceneRoot);
		ArrayList list = null;
		if(previousRunningTransitions==null)
		{
			previousRunningTransitions=new ArrayList();
			runningTransitions.put(sceneRoot, previousRunningTransitions);
		}
		else if(previousRunningTransitions.size()>0)
		{
			// The transitions already running are copied before this one is added, so only they
			// are resumed below.
			list=new ArrayList(previousRunningTransitions);
		}
		previousRunningTransitions.add(transition);
		transition.addListener(new TransitionEndRemover(this, runningTransitions));
		transition.captureValues(sceneRoot, false);
		if(list!=null)
		{
			for(Transition2 withdrawnTransition : (ArrayList<Transition2>) list)
			{
				withdrawnTransition.resume(sceneRoot);
			}
		}
		transition.playTransition(sceneRoot);
		// Returning true lets the frame draw.
		return true;
	}

	public final void onViewAttachedToWindow(View view)
	{
	}

	public final void onViewDetachedFromWindow(View view)
	{
		// The view passed in is replaced by sceneRoot, the root this starter was registered on.
		view = this.sceneRoot;
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		view.removeOnAttachStateChangeListener(this);
		SceneTransitions.pendingScenes.remove(view);
		ArrayList list = (ArrayList) SceneTransitions.getRunningTransitions().get(view);
		if(list!=null && list.size()>0)
		{
			final Iterator iterator = list.iterator();
			while(iterator.hasNext())
			{
				((Transition2) iterator.next()).resume(view);
			}
		}
		this.transition.clearValues(true);
	}
}
