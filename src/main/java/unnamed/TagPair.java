/*
 * Holds a tag and a value string; the tag is passed through Preconditions.checkNotNull before it
 * is stored, and the value is stored unchecked.
 */
package unnamed;

public final class TagPair {

    public final String tag;

    public final String value;

    public TagPair(final String tag, final String value) {
        Preconditions.checkNotNull(tag, "tag");
        this.tag = tag;
        this.value = value;
    }

}
