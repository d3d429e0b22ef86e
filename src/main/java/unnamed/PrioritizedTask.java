/*
 * Orders TaskBase tasks: those without hasFlag(4) sort before those with it, then by lower
 * priority, then by lower secondaryKey.
 */
package unnamed;

public final class PrioritizedTask extends TaskBase implements Comparable {
    public long secondaryKey;

    @Override
    public final int compareTo(Object o) {
        PrioritizedTask other = (PrioritizedTask) o;
        if (this.hasFlag(4) == other.hasFlag(4)) {
            // Example: priority 3 against 5 gives -2, returned as -1; equal priority and
            // secondaryKey return 0.
            long compare = this.priority - other.priority;
            if (compare == 0L) {
                compare = this.secondaryKey - other.secondaryKey;
                if (compare == 0L) {
                    return 0;
                }
            }
            if (compare > 0L) {
                return 1;
            } else {
                return -1;
            }
        } else {
            return this.hasFlag(4) ? 1 : -1;
        }
    }

    public PrioritizedTask(int kind) {
        super(kind);
    }
}
