package unnamed;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * The number-picker library's long-press repeat step R8 merged into DeferredAction (kind 1), moved
 * here unchanged: it calls the picker's private step and interval, which the served
 * io.github.ShawnLin013:number-picker keeps private. This file stays on left-out.txt.
 */
final class DeferredActionCopies implements Runnable {
    public final int kind = 1;
    public Object target;
    public boolean flag;

    @Override
    public final void run() {
        Object object = this.target;
        {
                NumberPicker picker = (NumberPicker)object;
                boolean bl4 = this.flag;
                picker.a(bl4);
                // Posts itself again, so it keeps repeating until removed from the picker's
                // message queue.
                picker.postDelayed(this, picker.J);

        }
    }

    /**
     * DeferredAction's former default kind, moved here unchanged: a library state controller's
     * main-thread flag hand-off that nothing in the app constructs.
     */
    public final void runStateChange(Object object) {
        switch (kind) {
            default: {
                StateController stateController = (StateController)object;
                boolean newFlag = this.flag;
                // Must run on the main thread. The observer hears only about real changes, not
                // repeats of the same value.
                ThreadChecks.assertMainThread();
                DynamicStateHolder holder = (DynamicStateHolder)stateController.state;
                boolean bl2 = holder.flag;
                holder.flag = newFlag;
                if (bl2 != newFlag) {
                    ((StateObserver)holder.primary).onStateChanged(newFlag);
                }
                return;
            }
        }
    }
}
