/*
 * Wraps a non-null Throwable as a failed outcome; FAILURE is one shared instance with a fixed
 * message.
 */
package unnamed;

public final class FailedResult2 {
   public static final FailedResult2 FAILURE;
   public final Throwable cause;

   static {
      FAILURE = new FailedResult2(new FailureThrowable("Failure occurred while trying to finish a future."));
   }

   public FailedResult2(Throwable cause) {
      boolean debug = FutureState.isDebug;
      // null check
      cause.getClass();
      this.cause = cause;
   }
}
