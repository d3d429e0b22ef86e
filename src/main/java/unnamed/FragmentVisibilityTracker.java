/*
 * Counts the distinct fragments currently between a START and an END event and reports edge
 * transitions to the host's callbacks. onRefresh fires when the first fragment starts, and onNext
 * fires when the set becomes empty again. Each override checks its arguments and then hands a
 * small handler object, built around this tracker, to AnalyticsHelper.withContext together with
 * the fragment. handleLifecycleEvent is static and takes the tracker explicitly, so it updates the
 * same set no matter who calls it.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashSet;

public final class FragmentVisibilityTracker extends FragmentCallbacksBase {
	public final FrameScheduler host;
	/**
	 * A set, so starting the same fragment twice counts once and one END removes it.
	 */
	public final HashSet startedFragments;

	public FragmentVisibilityTracker(FrameScheduler frameScheduler) {
		super();
		this.host = frameScheduler;
		this.startedFragments = new HashSet();
	}

	public static void handleLifecycleEvent(FragmentVisibilityTracker tracker, BoundaryType event, Fragment fragment) {
		// Fails with NullPointerException here if tracker is null, before any state is read.
		tracker.getClass();
		FrameScheduler frameScheduler = tracker.host;
		HashSet started = tracker.startedFragments;
		switch (event) {
			case START: {
				started.add(fragment);
				// A size of exactly 1 right after the add means the set was empty, so a second
				// fragment starting does not fire again. A repeated START of the only fragment
				// also leaves the size at 1 and fires onRefresh again.
				if (started.size() == 1) {
					ActionCallbacks callbacks = frameScheduler.state;
					// With no callbacks installed on the host, the event only updates the set.
					if (callbacks != null) {
						callbacks.onRefresh();
						return;
					}
				}
				break;
			}
			case END: {
				started.remove(fragment);
				// Also true when END arrives for a fragment that was never added while the set is
				// already empty, so onNext can fire without a matching START.
				if (started.isEmpty()) {
					ActionCallbacks callbacks = frameScheduler.state;
					if (callbacks != null) {
						callbacks.onNext();
						return;
					}
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public final void onFragmentResumed(FragmentManager manager, Fragment fragment) {
		Preconditions.checkNotNullParameter(manager, "manager");
		Preconditions.checkNotNullParameter(fragment, "fragment");
		AnalyticsHelper.withContext(new FragmentEventHandler(this), fragment);
	}

	@Override
	public final void onFragmentStarted(FragmentManager manager, Fragment fragment) {
		Preconditions.checkNotNullParameter(manager, "manager");
		Preconditions.checkNotNullParameter(fragment, "fragment");
		AnalyticsHelper.withContext(new FragmentEventAdapter(this), fragment);
	}

	@Override
	public final void onFragmentStopped(FragmentManager hostManager, Fragment fragment) {
		Preconditions.checkNotNullParameter(hostManager, "fm");
		Preconditions.checkNotNullParameter(fragment, "fragment");
		AnalyticsHelper.withContext(new FragmentStoppedHandler(this), fragment);
	}

	@Override
	public final void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
		Preconditions.checkNotNullParameter(fm, "fm");
		Preconditions.checkNotNullParameter(fragment, "fragment");
		AnalyticsHelper.withContext(new FragmentViewDestroyedHandler(this), fragment);
	}
}
