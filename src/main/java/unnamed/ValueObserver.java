/*
 * Observer that turns each change into a PresetUpdateTask with code 14 and queues it on the owner
 * instead of acting at once.
 */
package unnamed;

public final class ValueObserver implements LoaderObserver {
    public final ActionQueue owner;
    public final ValueSource value;
    public final Object callback;
    public final ObservedTarget observer;
    public Object lastValue;

    public ValueObserver(final ConstraintsTracker owner, final Object callback, final ObservedTarget observer, final ValueSource value) {
        super();
        this.owner = owner;
        this.callback = callback;
        this.observer = observer;
        this.value = value;
        this.lastValue = null;
    }

    /**
     * Nothing runs inline: the queued task gets this observer and the new value, so handling
     * follows the owner's queue order.
     */
    @Override
    public final void onChanged(final Object value) {
        final PresetUpdateTask action = new PresetUpdateTask(14, this, value);
        this.owner.enqueue(action);
    }
}
