package unnamed;

/**
 * A font table's tag as the key TtfBuffer.parseFontNames files its table records under: two tags
 * are equal when their text is. NAME is the naming table the parser reads the font's names from;
 * END_OF_DIRECTORY keys the record of where the table directory ends.
 */
public final class TableTag {
    /** The naming table ("name"), which holds the family, style and full names. */
    public static final TableTag NAME = new TableTag("name");
    /** Not a table of the file: the key of the directory's end. */
    public static final TableTag END_OF_DIRECTORY = new TableTag("");

    public final String tag;

    public TableTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TableTag && tag.equals(((TableTag) other).tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    @Override
    public String toString() {
        return tag;
    }
}
