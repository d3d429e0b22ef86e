package unnamed;

/**
 * An entry of the card and font lists; {@link ArchivedFilter} keeps the entries whose
 * isArchived flag is false.
 */
public class Item {
    public boolean isArchived;
}
