/*
 * Executor whose mode picks where a command runs. Modes 0 and 3, and any unknown mode, run it at
 * once on the calling thread. Mode 1 runs it on a new thread, and mode 2 posts it to the main
 * handler.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SimpleExecutor implements Executor {
    public static final SimpleExecutor DIRECT_EXECUTOR = new SimpleExecutor(0);
    public final int mode;

    public SimpleExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
            default:
                command.run();
                break;
            case 1:
                (new Thread(command)).start();
                break;
            case 2: {
                Constants.getMainHandler().post(command);
                break;
            }
            case 3:
                command.run();
        }

    }
}
