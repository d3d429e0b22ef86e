/*
 * Requires a positive pending count, then hands each received message to the owner's consumer
 * until decrementing that count reaches zero.
 */
package unnamed

import kotlinx.coroutines.ensureActive

suspend fun ChannelDrainLoop(owner: MessageActor) {
    check(owner.pending.counter.get() > 0)
    do {
        // Stop consuming as soon as the owning scope is no longer active.
        owner.scope.ensureActive()
        owner.consumer(owner.queue.receive())
        // The consumer that brings the pending count down to zero exits the loop.
    } while (owner.pending.counter.decrementAndGet() != 0)
}
