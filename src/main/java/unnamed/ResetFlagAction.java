/*
 * Callback run over skeleton nodes that clears the shared BooleanRef whenever a node is not
 * visible. It never sets the flag back to true, so a single hidden node leaves it false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class ResetFlagAction extends Lambda implements Function1 {
    public final BooleanRef ref;

    public ResetFlagAction(BooleanRef ref) {
        super(1);
        this.ref = ref;
    }

    public final void invoke(ViewSkeletonNode it) {
        Preconditions2.checkParameterIsNotNull(it, "it");
        if (!it.visible) {
            this.ref.element = false;
        }

    }

    @Override
    public final Object invoke(Object node) {
        // The generic entry point casts its argument, so anything other than a ViewSkeletonNode
        // throws ClassCastException.
        this.invoke((ViewSkeletonNode)node);
        return Unit.INSTANCE;
    }
}
