/*
 * Runs a TaskCallable that returns a ListenableFuture and hands that future to the TaskOwner,
 * whose result then follows it. runInterruptibly makes the future and passes it to
 * Checks.checkFuture with a message for a null return; setValue(Object) narrows its argument to
 * the future overload.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class AsyncCallableTask extends AbstractTask {

   private final TaskOwner owner;
   private final TaskCallable callable;

   public AsyncCallableTask(TaskOwner that, TaskCallable callable, Executor executor) {
      super(that, executor);
      this.owner = that;
      // getClass() throws NullPointerException for a null callable, so construction fails before
      // the field is set.
      callable.getClass();
      this.callable = callable;
   }

   @Override
   public void setValue(Object result) {
      setValue((ListenableFuture) result);
   }

   @Override
   public String toPendingString() {
      return ((TaskCallable) this.callable).toString();
   }

   @Override
   public ListenableFuture runInterruptibly() throws ExecutionException {
      ListenableFuture future = ((TaskCallable) this.callable).call();
      Checks.checkFuture(
              future,
              "AsyncCallable.call returned null instead of a Future. "
                      + "Did you mean to return immediateFuture(null)? %s",
              this.callable);
      return future;
   }

   public void setValue(ListenableFuture future) {
      owner.setFuture(future);
   }

}
