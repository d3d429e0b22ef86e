package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryImpl implements ThreadFactory {
    public final int variant;

    public ThreadFactoryImpl(int variant) {
        this.variant = variant;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable command) {
        // Only variant 0 names its thread. Any value other than 0, 1 or 2 yields a PriorityThread.
        switch (this.variant) {
            case 0:
                Thread thread = new Thread(new ActionRunnable6(command, 0), "glide-active-resources");
                return thread;
            case 1:
                return new ModeThread(command);
            case 2:
                DispatchRunnable3 command2 = new DispatchRunnable3(0, this, command);
                return new Thread(command2);
            default:
                return new PriorityThread(command);
        }
    }
}
