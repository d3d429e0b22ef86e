package unnamed;

/**
 * A screen that the editor's card view may ask to restart when the card cannot be measured (the
 * card shows an error dialog whose OK restarts it): the editor pages, which host the card.
 */
public interface RestartCallback {
}
