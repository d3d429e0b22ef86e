package unnamed;

/**
 * An SVG element of the parsed tree that carries a style of its own (SvgStyle), which the planner
 * views create on first use.
 */
public abstract class SvgElement extends AbstractShape {

    /** The element's style; null until a view sets one. */
    public SvgStyle style;
}
