package unnamed;

/**
 * One queued step of a serial executor (ResourceKey, mode 0): runs the command, then lets the
 * executor start the next queued task, also when the command throws.
 */
public final class PopupMenuRow5 implements Runnable {
    public final int kind;
    public final ResourceKey executor;
    public final Runnable command;

    public PopupMenuRow5(int kind, ResourceKey executor, Runnable command) {
        this.kind = kind;
        this.executor = executor;
        this.command = command;
    }

    @Override
    public void run() {
        try {
            command.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
