package unnamed;

/**
 * The menu an {@link ActionItem} belongs to; the item only keeps a reference to it.
 */
public class ActionMenu {
}
