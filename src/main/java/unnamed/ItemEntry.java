package unnamed;

/**
 * One entry of the item array an {@link ItemsHolder} holds; the holder only stores the array
 * and reads nothing through an entry, so this is the entries' common type only.
 */
public interface ItemEntry {
}
