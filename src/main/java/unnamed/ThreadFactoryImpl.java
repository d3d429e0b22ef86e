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
                // Variant 1 (the library's ModeThread) stands in ThreadFactoryImplCopies too.
            case 2:
                // Variant 2 copies a library's priority-setting thread wrapper (ThreadFactoryImplCopies,
                // left out); nothing in the app builds it, and it falls to the plain priority thread.
            default:
                return new PriorityThread(command);
        }
    }
}
