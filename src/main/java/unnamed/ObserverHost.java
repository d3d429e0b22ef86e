package unnamed;

/**
 * Something observers can be added to; a ChannelBinding adds its handler on creation.
 */
public interface ObserverHost {
    void addObserver(EventObserver observer);
}
