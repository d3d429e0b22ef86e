/*
 * Lets a coroutine wait for this job's result. await returns the result at once if the job has
 * completed; otherwise it suspends until completion.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.DisposableHandle;

public final class Deferred extends JobStateField implements MediaContent {
   public final Object await(SuspendLambda cont) {
      Object state;
      while (true) {
         state = stateUpdater.get(this);
         // A completed state is either a Finished carrying a failure, whose cause is rethrown, or
         // a value, which is unboxed and returned.
         if (!(state instanceof Incomplete)) {
            if (!(state instanceof Finished)) {
               return AssetUtils.unboxResult(state);
            }

            throw sneakyThrow(((Finished)state).cause);
         }

         // A negative tryAwait result repeats the read of the state; zero or more leaves the loop
         // and suspends.
         if (this.tryAwait(state) >= 0) {
            break;
         }
      }

      CancellableCoroutine cancellable = new AwaitContinuation(ContinuationUtils.wrap(cont), this);
      cancellable.initialize();
      ResumeHandler handler = new ResumeHandler(cancellable, 2);
      DisposableHandle handle = Logger2.invokeOnCompletion(this, true, handler);
      CancelHandler cancelHandler = new CancelHandler(handle, 2);
      cancellable.attachHandler(cancelHandler);
      // The result is either the value, if completion already happened, or COROUTINE_SUSPENDED,
      // which await hands back unchanged to suspend its caller.
      Object result = cancellable.getResult();
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      return result;
   }

   public Deferred(boolean isActive) {
      super(isActive);
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
