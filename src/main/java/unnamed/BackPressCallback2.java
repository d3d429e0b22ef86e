/*
 * A ToggleBase built with true whose refresh runs the stored task; mode 0 and every other mode
 * lead to the same call of task.run.
 */
package unnamed;

import java.util.Objects;

public final class BackPressCallback2 extends ToggleBase {

    public final int mode;
    public final Runnable task;

    public BackPressCallback2(Runnable runnable, int mode) {
        super(true);
        this.mode = mode;
        this.task = runnable;
    }

    private void main() {
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        this.task.run();
    }

    private void alternative() {
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        this.task.run();
    }

    @Override // unnamed.ToggleBase
    public final void refresh() {
        switch (this.mode) {
            case 0:
                main();
                break;
            default:
                alternative();
                break;
        }
    }
}
