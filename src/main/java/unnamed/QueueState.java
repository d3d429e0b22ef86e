/*
 * Queue lifecycle states, with ordinals in the order idle, queuing, queued, running.
 */
package unnamed;

public enum QueueState {
    IDLE, QUEUING, QUEUED, RUNNING;
}
