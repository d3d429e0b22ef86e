/*
 * Continuation singleton whose context is EmptyCoroutineContext.INSTANCE and whose resumeWith
 * discards any result it is given.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
   public static final EmptyContinuation INSTANCE = new EmptyContinuation();
   public static final EmptyCoroutineContext CONTEXT = EmptyCoroutineContext.INSTANCE;

   @Override
   public final CoroutineContext getContext() {
      return CONTEXT;
   }

   @Override
   public final void resumeWith(Object result) {
   }
}
