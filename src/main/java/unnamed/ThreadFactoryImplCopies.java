package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * ThreadFactoryImpl's variants 1 and 2, copies of a library's thread factories (its mode thread,
 * and a wrapper that sets the priority through a constructor the served library keeps internal).
 * Nothing in the app builds those variants; the code stands here unchanged, left out of the build.
 */
final class ThreadFactoryImplCopies {
    public int variant;

    public final Thread newThread(Runnable command) {
        switch (variant) {
            case 1:
                return new ModeThread(command);
            default:
                DispatchRunnable3 command2 = new DispatchRunnable3(0, this, command);
                return new Thread(command2);
        }
    }
}
