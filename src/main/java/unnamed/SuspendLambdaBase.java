/*
 * Coroutine base for suspending lambdas that records a fixed arity for HasArity and, when it has
 * no completion continuation, renders itself as lambda text.
 */
package unnamed;

public abstract class SuspendLambdaBase extends CoroutineBase implements HasArity {
    private final int arity;

    public SuspendLambdaBase(int arity) {
        this(arity, null);
    }

    public SuspendLambdaBase(int arity, Continuation4<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // Without a completion, the LambdaRenderer output is null-checked through Preconditions
        // before being returned; with one, CoroutineBase supplies the text.
        if (getCompletion() == null) {
            ReflectionSupport.renderer.getClass();
            String rendered = LambdaRenderer.render(this);
            Preconditions.checkNotNullValue(rendered, "renderLambdaToString(...)");
            return rendered;
        } else {
            return super.toString();
        }
    }
}
