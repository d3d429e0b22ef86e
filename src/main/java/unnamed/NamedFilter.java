/*
 * Element matcher that never matches any input and reports its stored name as its string form.
 */
package unnamed;

public final class NamedFilter implements ElementMatcher {
    public final String name;

    public NamedFilter(String name) {
        this.name = name;
    }

    @Override
    public final boolean matches(RectScaleUtils animations, MatchContext context) {
        return false;
    }

    @Override
    public final String toString() {
        return name;
    }
}
