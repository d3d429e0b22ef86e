/*
 * Future that runs a wrapped, non-null Runnable. A failure is recorded on the future with
 * setException and then rethrown to the caller of run.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public final class RunnableTaskFuture extends AbstractFuture implements Runnable {
	public final Runnable task;

	public RunnableTaskFuture(Runnable runnable) {
		runnable.getClass();
		this.task = runnable;
	}

	@Override
	public final String pendingToString() {
		return "task=[" + this.task + "]";
	}

	@Override
	public final void run() {
		try {
			this.task.run();
		} catch (Throwable th) {
			setException(th);
			throw th;
		}
	}
}
