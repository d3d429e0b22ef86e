package unnamed;

/**
 * Always returns the value fixed at construction. The owner and long arguments are ignored.
 */
public final class ValueHolder2
implements ValueProvider,
ObjectConsumer {
    public final Object value;

    @Override
    public void invoke(Object object) {
        // Nothing to do.
    }

    public ValueHolder2(ProviderOwner providerOwner, Object object, long l2) {
        this.value = object;
    }

    @Override
    public Object getValue(ProviderScope providerScope) {
        return this.value;
    }

    /** The held value (ValueProvider's call without a scope). */
    @Override
    public Object getValue() {
        return this.value;
    }

    public ValueHolder2(Object object) {
        this.value = object;
    }

    /**
     * The value a collector that stops at its first value stores here (AbortingCollector,
     * ElementSink); null until then.
     */
    public Object element;
}
