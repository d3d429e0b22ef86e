/*
 * Immutable name and tag pair; the name is checked as non-null and the tag may be null.
 */
package unnamed;

public final class NamedPair {
    public final String name;
    public final String tag;

    public NamedPair(String name, String tag) {
        Preconditions.checkNotNullValue(name, "name");
        this.name = name;
        this.tag = tag;
    }
}
