/*
 * One adapter object serves three callback interfaces, each forwarding to the object held in
 * target. As a synchronization critical section it runs a static helper chosen by kind. As a
 * display listener it passes the new display to a VideoFrameReleaseHelper. As a task continuation
 * it counts down a CountDownLatch. Target must be of the type the invoked callback casts to, or a
 * ClassCastException follows.
 */
package unnamed;

import android.view.Display;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class DelegatingCallback implements SynchronizationGuard.CriticalSection, Continuation, VideoFrameReleaseHelper.DisplayHelper.Listener {

	public final Object target;
	/**
	 * Picks the execute branch: 0 runs the Uploader helper, any other value the WorkInitializer
	 * helper.
	 */
	public final int kind;

	public DelegatingCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public Object execute() {
		switch (kind) {
			case 0:
				return Uploader.c((Uploader) target);
			default:
				return WorkInitializer.a((WorkInitializer) target);
		}
	}

	@Override
	public void onDefaultDisplayChanged(Display display) {
		VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) target, display);
	}

	@Override
	public Object then(Task task) {
		((CountDownLatch) target).countDown();
		return null;
	}
}
