package unnamed;

/**
 * Every item takes one span, and the span index cycles. Example: with 3 spans, index 7 goes to
 * span 1.
 */
public final class ModuloOperator extends SpanAndReceiverBase {
    @Override
    public final int getSpanIndex(int index, int spanCount) {
        // Evenly distribute items across spans by cycling through them
        return index % spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
