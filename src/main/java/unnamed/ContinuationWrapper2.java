/*
 * Suspend state for a resumable call on TaskOwner: it keeps the spilled locals and the resume
 * result, and it re-enters TaskOwner.resume with itself.
 */
package unnamed;

public final class ContinuationWrapper2 extends Continuation2 {
   int label;
   Object spilledFirst;
   Object spilledSecond;
   Object result;
   final TaskOwner outer;

   public ContinuationWrapper2(TaskOwner outer, Continuation3<? super ContinuationWrapper2> completion) {
      super((Continuation3) completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this as a resumed call for resume to detect.
      this.label |= Integer.MIN_VALUE;
      return TaskOwner.resume(this.outer, null, null, this);
   }
}
