package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * The shutdown hook {@link TaskAwaitUtils} registers: shuts its executor down when the process
 * exits.
 */
public final class ShutdownHookRunnable implements Runnable {
    public final ExecutorService executorService;

    public ShutdownHookRunnable(ExecutorService executorService) {
        this.executorService = executorService;
    }

    @Override
    public void run() {
        executorService.shutdown();
    }
}
