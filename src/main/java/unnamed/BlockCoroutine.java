/*
 * Adapts a two-argument block into a buffered flow: each invocation passes the event and runner to
 * the block, and create builds a copy with the same block but new context, capacity and overflow
 * policy.
 */
package unnamed;

public final class BlockCoroutine extends BufferedFlowBase {
    public final BlockFunction block;

    public BlockCoroutine(BlockFunction block, FlowContext context, int capacity, OverflowPolicy onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.block = block;
    }

    @Override
    public Object invokeSuspend(ActionEvent actionEvent, ScopedActionRunner scopedActionRunner) {
        Object invoke = this.block.invoke((Object) actionEvent, (Object) scopedActionRunner);
        // The suspension marker is passed through so the caller can suspend; any other value the
        // block returns becomes the unit result.
        return invoke == SuspendState.COROUTINE_SUSPENDED ? invoke : UnitResult.INSTANCE;
    }

    @Override
    public BufferedFlowBase create(FlowContext context, int capacity, OverflowPolicy onBufferOverflow) {
        return new BlockCoroutine(this.block, context, capacity, onBufferOverflow);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("block[");
        sb.append(this.block);
        sb.append("] -> ");
        sb.append(super.toString());
        return sb.toString();
    }
}
