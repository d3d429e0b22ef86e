/*
 * Base for suspend lambdas. It records the parameter count that getArity returns and passes the
 * completion continuation on to ContinuationBase.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuspendLambda extends ContinuationBase implements HasArity {
   private final int arity;

   public SuspendLambda(int arity) {
      this(arity, null);
   }

   public SuspendLambda(int arity, Continuation4<Object> completion) {
      super(completion);
      this.arity = arity;
   }

   @Override
   public int getArity() {
      return this.arity;
   }

   @Override
   public String toString() {
      // With no completion, the lambda is rendered by LambdaRenderer; otherwise the superclass
      // text is used.
      if (this.getCompletion() == null) {
         String rendered = LambdaRenderer.render(this);
         Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
         return rendered;
      } else {
         return super.toString();
      }
   }
}
