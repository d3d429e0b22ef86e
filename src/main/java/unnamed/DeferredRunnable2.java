package unnamed;

/**
 * A deferred step, told apart by kind. Kind 1 is one queued step of a serial executor
 * (ResourceKey, target): it runs the command (payload), then lets the executor start the next
 * queued task, also when the command throws. Nothing in the tree shows what the other kinds do,
 * so they only keep their arguments.
 */
public final class DeferredRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredRunnable2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 1) {
            try {
                ((Runnable) payload).run();
            } finally {
                ((ResourceKey) target).scheduleNext();
            }
        }
    }
}
