/*
 * Turns a single work request into a one-element list and enqueues it as a WorkChain; enqueue uses
 * no name and the KEEP policy, while enqueueUnique passes the caller's name and policy. Both cast
 * this to WorkEnqueuerImpl, so any other subclass throws ClassCastException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class WorkEnqueuer {
    public final void enqueue(WorkRequestSpec workRequest) {
        List list = Collections.singletonList(workRequest);
        WorkEnqueuerImpl enqueuer = (WorkEnqueuerImpl) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        new WorkChain(enqueuer, null, ExistingPolicy.KEEP, list).enqueue();
    }

    public final void enqueueUnique(String uniqueWorkName, ExistingPolicy existingWorkPolicy, WorkRequestSpec request) {
        List list = Collections.singletonList(request);
        WorkEnqueuerImpl enqueuer = (WorkEnqueuerImpl) this;
        new WorkChain(enqueuer, uniqueWorkName, existingWorkPolicy, list).enqueue();
    }
}
