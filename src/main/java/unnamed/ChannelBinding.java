/*
 * Registers the handler on the channel when built; reassigning handler later doesn't re-register
 * it.
 */
package unnamed;

public final class ChannelBinding {
    public final ObserverHost channel;
    public EventObserver handler;

    public ChannelBinding(ObserverHost channel, EventObserver handler) {
        this.channel = channel;
        this.handler = handler;
        channel.addObserver(handler);
    }
}
