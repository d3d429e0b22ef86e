package unnamed;

/**
 * The style of an SVG element in the parsed tree; the planner views set its opacity to show one
 * state of a multi-state drawing (a tracker box, a highlight) and hide the others.
 */
public final class SvgStyle {

    /** The element's opacity, 0 to 1; null until set (the element's own opacity applies). */
    public Float opacity;
}
