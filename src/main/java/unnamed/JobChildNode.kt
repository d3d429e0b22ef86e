/*
 * A job's child node that removes itself from the job's state on dispose, using lock-free
 * compare-and-set loops. If the job's state is this node alone, it becomes the empty active state.
 * If the state holds a child list, this node's next link is replaced by a RemovedNode marker and
 * the successor completes the unlink.
 */
package unnamed

abstract class JobChildNode : LinkedNode(), ChildHandle, Incomplete {

    final override fun getChildList(): ChildList? = null
    final override fun dispose() {
        val job = job
        while (true) {
            val updater = JobStateField.stateUpdater
            val state = updater.get(job)
            if (state !is JobChildNode) {
                // The job keeps a node list: unlink this node from it
                if (state is Incomplete && state.getChildList() != null) {
                    while (true) {
                        val nextUpdater = LinkedNode.nextUpdater
                        val next = nextUpdater.get(this)
                        // A RemovedNode or self-pointing next means this node is already removed
                        // or not linked.
                        if (next is RemovedNode) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val nextNode = next as LinkedNode
                        val removedRefUpdater = LinkedNode.removedRefUpdater
                        // The marker is stored on the successor and reused, so retries do not
                        // allocate a new one.
                        var removed = removedRefUpdater.get(nextNode) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(nextNode)
                            removedRefUpdater.set(nextNode, removed)
                        }
                        // The CAS is retried while next is unchanged; if another thread changed
                        // it, the enclosing loop rereads it.
                        do {
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.completeRemoval()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Another single node as state means this one is no longer there.
            if (state !== this) {
                return
            }
            // This node is the job's only state: swap it for the empty active state
            val emptyState = JobConstants.EMPTY_ACTIVE
            // If the state changed meanwhile, the outer loop rereads it and chooses the case
            // again.
            do {
                if (updater.compareAndSet(job, state, emptyState)) {
                    return
                }
            } while (updater.get(job) === state)
        }
    }

    abstract fun onChildCancelled(cause: Throwable?)

    abstract fun isCompleting(): Boolean
    final override val isActive: Boolean
        get() = true

    final override fun toString(): String = "${javaClass.simpleName}@${identityHex()}[job@${job.identityHex()}]"
    open val parent: Job
        get() = job
    /**
     * Must be set before dispose, toString or parent are used, or lateinit access throws.
     */
    lateinit
    var job: JobStateField
}
