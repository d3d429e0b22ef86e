/*
 * Stops the work tied to one StartStopToken on the Processor of the given WorkManagerImpl. Under
 * the lock in processor.r, it removes the WorkerWrapper keyed by the token's work spec id and
 * updates processor.h. It then passes the wrapper to Processor.c outside the lock. The foreground
 * flag decides which map the wrapper comes from and whether the token is checked.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerWrapper;
import java.util.Set;

public final class StopWorkRunnable
implements Runnable {
    /**
     * When true, run takes the wrapper from processor.f with no token check. When false, it takes
     * it from processor.g and goes on only if the token is registered.
     */
    public final boolean foreground;
    public final WorkManagerImpl workerWrapper;
    public final StartStopToken token;

    static {
        Logger.tagWithPrefix("StopWorkRunnable");
    }

    public StopWorkRunnable(WorkManagerImpl workManager, StartStopToken startStopToken, boolean stopInForeground) {
        this.workerWrapper = workManager;
        this.token = startStopToken;
        this.foreground = stopInForeground;
    }

    @Override
    public final void run() {
        stop: {
            // On this path h is cleared whenever a wrapper was found, and Processor.c runs even
            // when none was.
            if (this.foreground) {
                Processor processor = this.workerWrapper.f;
                StartStopToken token = this.token;
                // getClass() only forces a null check on the processor.
                processor.getClass();
                String workSpecId = token.a.a;
                WorkerWrapper wrapper;
                synchronized (processor.r) {
                    Logger.get().getClass();
                    wrapper = (WorkerWrapper) processor.f.remove(workSpecId);
                    if (wrapper != null) {
                        processor.h.remove(workSpecId);
                    }
                }
                Processor.c(wrapper);
            } else {
                Processor processor = this.workerWrapper.f;
                StartStopToken token = this.token;
                processor.getClass();
                String workSpecId = token.a.a;
                Object lock = processor.r;
                WorkerWrapper wrapper;
                synchronized (lock) {
                    // The wrapper is removed from g before the token check. A failed check leaves
                    // it removed but skips clearing h and calling c.
                    wrapper = (WorkerWrapper) processor.g.remove(workSpecId);
                    if (wrapper == null) {
                        Logger.get().getClass();
                        // break stop jumps past the end of the labeled block, so Processor.c is
                        // skipped.
                        break stop;
                    }
                    Set set = (Set) processor.h.get(workSpecId);
                    // The token must be in the set recorded in h for this id; a missing set also
                    // stops here.
                    if (set == null || !set.contains(token)) {
                        break stop;
                    }
                    Logger.get().getClass();
                    processor.h.remove(workSpecId);
                }
                Processor.c(wrapper);
            }
        }
        Logger logger = Logger.get();
        WorkGenerationalId id = this.token.a;
        logger.getClass();
    }
}
