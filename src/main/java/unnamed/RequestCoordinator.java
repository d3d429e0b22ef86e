/*
 * Runs a primary request with a fallback: begin starts only firstRequest, and a failure of the
 * primary starts nextRequest. Success of either child, or failure of the fallback, is reported to
 * the parent. Every status read and change holds the shared lock, and the two status fields mirror
 * what the coordinator last told each child. Both request fields must be assigned before begin or
 * any query, since the methods dereference them directly.
 */
package unnamed;

public final class RequestCoordinator implements RequestParent, Request3 {
    /**
     * Both statuses start CLEARED, which is what isCancelled reports until something begins.
     */
    public RequestStatus firstState;
    public volatile Request3 firstRequest;
    public final Object lock;
    public RequestStatus nextState;
    public volatile Request3 nextRequest;
    public final RequestParent parent;

    public RequestCoordinator(Object requestLock, RequestParent coordinator) {
        lock = requestLock;
        parent = coordinator;
        firstState = RequestStatus.CLEARED;
        nextState = RequestStatus.CLEARED;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (lock) {
            // True once either child is complete, so a finished fallback makes the whole pair
            // complete.
            if (firstRequest.isComplete() || nextRequest.isComplete()) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final boolean isEquivalentTo(Request3 other) {
        if (other instanceof RequestCoordinator) {
            RequestCoordinator that = (RequestCoordinator) other;
            // Equivalence is pairwise, first with first and next with next; any other Request3
            // type is never equivalent.
            if (firstRequest.isEquivalentTo(that.firstRequest) && nextRequest.isEquivalentTo(that.nextRequest)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onRequestFailed(Request3 failedRequest) {
        synchronized (lock) {
            // Any failing request other than nextRequest counts as the primary failing: it is
            // marked FAILED and the fallback begins unless it is already running, without telling
            // the parent. Only the fallback's failure reaches the parent.
            if (!failedRequest.equals(nextRequest)) {
                firstState = RequestStatus.FAILED;
                if (nextState != RequestStatus.RUNNING) {
                    nextState = RequestStatus.RUNNING;
                    nextRequest.begin();
                }
                return;
            }
            nextState = RequestStatus.FAILED;
            RequestParent coordinator = parent;
            if (coordinator != null) {
                coordinator.onRequestFailed(this);
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (lock) {
            firstState = RequestStatus.CLEARED;
            firstRequest.clear();
            // A fallback that never left CLEARED is not cleared again, while firstRequest is
            // cleared every time.
            if (nextState != RequestStatus.CLEARED) {
                nextState = RequestStatus.CLEARED;
                nextRequest.clear();
            }
        }
    }

    @Override
    public final void onRequestSucceeded(Request3 request) {
        synchronized (lock) {
            // Either child's success is recorded against its own status and always reported upward
            // as this coordinator's success.
            if (request.equals(firstRequest)) {
                firstState = RequestStatus.SUCCESS;
            } else if (request.equals(nextRequest)) {
                nextState = RequestStatus.SUCCESS;
            }
            RequestParent coordinator = parent;
            if (coordinator != null) {
                coordinator.onRequestSucceeded(this);
            }
        }
    }

    @Override
    public final RequestParent getRoot() {
        RequestParent root;
        synchronized (lock) {
            RequestParent coordinator = parent;
            // Recurses to the topmost parent; with no parent, this coordinator is the root.
            root = coordinator != null ? coordinator.getRoot() : this;
        }
        return root;
    }

    @Override
    public final boolean canSetImage(Request3 request) {
        boolean z;
        synchronized (lock) {
            RequestParent coordinator = parent;
            z = true;
            // The parent can veto first; after that, only the primary may set an image, or the
            // fallback once the primary has FAILED. Example: while the primary runs, the fallback
            // gets false.
            if (coordinator != null && !coordinator.canSetImage(this)) {
                z = false;
            } else if (!request.equals(firstRequest)
                    && !(firstState == RequestStatus.FAILED && request.equals(nextRequest))) {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final boolean canNotifyStatusChanged(Request3 request) {
        boolean z;
        synchronized (lock) {
            RequestParent coordinator = parent;
            z = coordinator == null || coordinator.canNotifyStatusChanged(this);
        }
        return z;
    }

    @Override
    public final boolean canNotifyCompleted(Request3 request) {
        boolean z = false;
        synchronized (lock) {
            RequestParent coordinator = parent;
            if (coordinator == null || coordinator.canNotifyCompleted(this)) {
                boolean matches;
                // Before the primary fails, only it may report completion; after that only the
                // fallback may, and only once it has reached SUCCESS or FAILED.
                if (firstState != RequestStatus.FAILED) {
                    matches = request.equals(firstRequest);
                } else if (request.equals(nextRequest)) {
                    // the fallback only counts once it has finished
                    matches = nextState == RequestStatus.SUCCESS || nextState == RequestStatus.FAILED;
                } else {
                    matches = false;
                }
                if (matches) {
                    z = true;
                }
            }
        }
        return z;
    }

    @Override
    public final boolean isCancelled() {
        boolean z;
        synchronized (lock) {
            if (firstState == RequestStatus.CLEARED && nextState == RequestStatus.CLEARED) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final void begin() {
        synchronized (lock) {
            // Repeated begin calls while running do nothing; after pause the state is PAUSED, so
            // begin calls begin on the primary again.
            if (firstState != RequestStatus.RUNNING) {
                firstState = RequestStatus.RUNNING;
                firstRequest.begin();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (lock) {
            if (firstState != RequestStatus.RUNNING && nextState != RequestStatus.RUNNING) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean isResumable() {
        boolean z;
        synchronized (lock) {
            // Resumable as soon as either child has succeeded.
            if (firstState != RequestStatus.SUCCESS && nextState != RequestStatus.SUCCESS) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final void pause() {
        synchronized (lock) {
            // Only running children are paused; afterwards isRunning reports false for them.
            if (firstState == RequestStatus.RUNNING) {
                firstState = RequestStatus.PAUSED;
                firstRequest.pause();
            }
            if (nextState == RequestStatus.RUNNING) {
                nextState = RequestStatus.PAUSED;
                nextRequest.pause();
            }
        }
    }
}
