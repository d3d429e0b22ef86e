package unnamed;

/**
 * PostedRunnable's kind 11, moved here unchanged: androidx.activity's step that runs the task the
 * fully-drawn executor holds (once), on the next animation frame. Only the left-out OnDrawExecutor
 * copy builds this kind (it reads the fully-drawn reporter's lock and closed state, which the
 * served library keeps private); nothing running constructs that copy. This file stays on
 * left-out.txt.
 */
final class PostedRunnableCopies implements Runnable {
    public final Object target;
    public final int kind;

    public PostedRunnableCopies(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                OnDrawExecutor executor = (OnDrawExecutor) target;
                Runnable pending = executor.pendingRunnable;
                if (pending != null) {
                    pending.run();
                    executor.pendingRunnable = null;
                }
                return;
            }
            default:
        }
    }
}
