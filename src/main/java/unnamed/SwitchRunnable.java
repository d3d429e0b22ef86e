/*
 * Runnable whose action depends on kind: 0 calls holder.listener.dispatch(), and any other value
 * calls perform() on holder.targets[0] cast to ActionModeHost.
 */
package unnamed;

public final class SwitchRunnable implements Runnable {
   public final int kind;
   public final TaskHolder holder;

   public SwitchRunnable(TaskHolder holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final void run() {
      switch (this.kind) {
      case 0:
         this.holder.listener.dispatch();
         break;
      // Needs targets to hold an ActionModeHost at index 0; otherwise run fails with an index or
      // cast exception.
      default:
         ((ActionModeHost) this.holder.targets[0]).perform();
      }
   }
}
