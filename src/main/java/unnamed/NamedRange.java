/*
 * Pairs a name, which is not checked, with a TextRange that Preconditions2.checkParameter
 * requires.
 */
package unnamed;

public final class NamedRange implements RangeSpec {
    public final String name;
    public final TextRange range;

    public NamedRange(final String name, final TextRange range) {
        super();
        Preconditions2.checkParameter(range, "range");
        this.name = name;
        this.range = range;
    }
}
